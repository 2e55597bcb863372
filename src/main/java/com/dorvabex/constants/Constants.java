/*
 * Shared keys and codes for the image picker flow: the String constants name Intent extras sent to
 * and returned from the selection screen, and the int constants are the values those extras carry
 * or the request codes used with startActivityForResult. ImagePicker writes the select type, max
 * count and crop extras when launching and reads EXTRA_IMG_DATA when results come back, so both
 * sides must use these same names.
 */
package com.dorvabex.constants;

public class Constants {

    public static final String EXTRA_BG_IMAGE = "IMG_BG";
    public static final String EXTRA_POINT_X = "IMG_POINTX";
    public static final String EXTRA_POINT_Y = "IMG_POINTY";

    public static final String EXTRA_TOOLBAR_COLOR = "TOOLBAR_COLOR";
    public static final String EXTRA_TOOLBAR_CANCEL_DRAWABLE = "TOOLBAR_CANCEL_DRAWABLE";
    public static final String EXTRA_TOOLBAR_CROP_DRAWABLE = "TOOLBAR_CROP_DRAWABLE";

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    public static final int RATIO_TYPE_ORIGINAL = 1;
    public static final int RATIO_TYPE_SQUARE = 2;



    /**
     * 拾取图片，request code
     */
    public static final int REQUEST_SELECT_SINGLE = 1001;
    /**
     * Kept distinct from REQUEST_SELECT_SINGLE so onActivityResult can route multi-select results;
     * camera captures use request code 1, which collides with neither.
     */
    public static final int REQUEST_SELECT_MULTI = 1002;

    /**
     * 选择类型（single_img：拾取单张图片； multi_imgs：拾取多张图片；）
     */
    public static final String EXTRA_SELECT_TYPE = "SELECT_TYPE";
    /**
     * 最多限制张数
     */
    public static final String EXTRA_SELECT_MAX_NUM = "SELECT_MAX_NUM";
    /**
     * 类型：1拾取单张图片  2拾取多张图片)
     */
    public static final int SELECT_TYPE_SINGLE = 1;
    public static final int SELECT_TYPE_MULTI = 2;

    /**
     * ImagePicker.openAlbumPicker sends this select type, yet its result is still read under
     * REQUEST_SELECT_SINGLE as one path string.
     */
    public static final int SELECT_TYPE_CAMERA = 3;
    /**
     * 裁剪 比例值限制; pic_width:裁剪图片宽度；pic_height:裁剪图片高度
     */
    public static final String EXTRA_CROP_RATIO = "CROP_RATIO";
    public static final int CROP_RATIO_FREE = 1;
    public static final int CROP_RATIO_1_1 = 2;
    public static final int CROP_RATIO_3_4 = 3;
    public static final int CROP_RATIO_4_3 = 4;
    public static final int CROP_RATIO_16_9 = 5;


    public static final String EXTRA_CROP_PIC_WIDTH = "CROP_PIC_WIDTH";
    public static final String EXTRA_CROP_PIC_HEIGHT = "CROP_PIC_HEIGHT";
    /**
     * The default 960 by 540 has the same 16:9 aspect as CROP_RATIO_16_9.
     */
    public static final int DEFAULT_CROP_WIDTH = 960;
    public static final int DEFAULT_CROP_HEIGHT = 540;

    /**
     * 图片来源
     */
    public static final int SOURCE_ALBUM = 1;
    public static final int SOURCE_CAMERA = 2;
    public static final int SOURCE_OTHER = 3;
    /**
     * 返回给调用页面的，选中图片数据
     */
    public static final String EXTRA_IMG_DATA = "IMG_DATA";
    public static final String EXTRA_IMG_SELECT_DATA = "IMG_SELECT_DATA";
    public static final String EXTRA_IMG_EDIT_DATA = "IMG_EDIT_DATA";


    public static final String EXTRA_IS_FINISH = "IS_FINISH";

    public static final String EXTRA_IMG_CURRENT_POS = "IMG_CURRENT_POS";
    public static final String EXTRA_IMG_POS = "IMG_POS";




}
