/*
 * Holds the state of the post form between the pickers and the server. Values picked on other
 * screens or in pop-ups are stored in fields, start fills them from the server's copy of an
 * existing post, and submit validates them with the typed text and sends one parameter map. The
 * calls run in order: start first, then any setters and choose calls, then submit. submit reads
 * only the fields, so a value that was shown but never stored is not sent. The address list is
 * fetched once and reused for later picks.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.dorvabex.app.AppManager;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.bean.SystemAddressList;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.AddressPicker;
import com.dorvabex.weight.AddressPickerPopup;
import com.dorvabex.weight.DatePickerWindow;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.reg.api.PracticePostApi;
import com.velrania.user.module.reg.entity.PostDetailVO;
import com.velrania.user.module.reg.entity.PostVO;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;
import com.velrania.user.module.reg.ui.GMapSearchAddrActivity;
import com.velrania.user.module.reg.ui.PostDetailView;
import com.velrania.user.module.reg.ui.PostListActivity;
import com.velrania.user.module.resume.api.AddressApi;
import com.velrania.user.module.resume.ui.SelectJobExpectancyActivity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The form of PostDetailActivity, opened by PostListActivity with INTO (1: a post for the library,
 * 2: the post applied with in an independent project), POST (the post picked, or none for a new
 * one) and, for INTO 2, PROJECT_ID and DATA (the project's detail). A post picked is shown with its
 * detail as the server has it. Submitting checks the fields, posts the post (to the library, or as
 * the application of the project), posts RxRegEvent 2 on "PRO_REG_EVENT" and closes the form (and,
 * for an application, the post list).
 */
public class PostDetailPresenterImpl implements PostDetailPresenter {

    /** The request code of the picture picker; PostDetailActivity uploads what comes back. */
    public static final int REQUEST_IMAGE = 128;

    private Activity activity;
    private PostDetailView view;
    /**
     * Either 1 or 2, and 1 when the extra is absent; only 2 turns on the project checks and the
     * application request.
     */
    private int into;
    /**
     * The post picked in the list, or null when a new one is being added.
     */
    private PostVO post;
    /**
     * Kept as a Serializable and sent as its String.valueOf, so its type is not fixed here; it is
     * used only when into is 2.
     */
    private Serializable projectId;
    /**
     * The independent project's detail; its isNeedStudentUpload and isNeedSafeBook flags decide
     * the extra checks on submit.
     */
    private ProIndependentDetailVO projectDetail;
    /**
     * Set only when start loads an existing post, and only then does submit send summaryPostId.
     */
    private Long summaryPostId;
    private Id8NameVO jobIntention;
    /**
     * Dates are kept as yyyy-MM-dd strings, taken from the picker or the loaded detail.
     */
    private String startDate;
    private String endDate;
    /**
     * The id of the deepest address level picked; locationName holds the joined names shown for
     * it.
     */
    private String locationId;
    private String locationName;
    /**
     * Only setCompanyAddress sets this. A loaded post fills street but not this field, so
     * coordinates are sent only after a new map pick.
     */
    private PoiItem companyAddress;
    private String street;
    private String imgPath;
    /**
     * The safety-book agreement starts false and is never loaded from a post, so an application
     * that needs it must be ticked again in each session.
     */
    private boolean promise;
    /**
     * Cached after the first successful fetch, so later picks open the picker without a request.
     */
    private SystemAddressList addressList;

    public PostDetailPresenterImpl(Activity activity, PostDetailView view) {
        this.activity = activity;
        this.view = view;
        Intent intent = activity.getIntent();
        this.into = intent.getIntExtra("INTO", 1);
        this.post = (PostVO) intent.getSerializableExtra("POST");
        this.projectId = intent.getSerializableExtra("PROJECT_ID");
        this.projectDetail = (ProIndependentDetailVO) intent.getSerializableExtra("DATA");
    }

    @Override
    public void start() {
        // A new post, or one without a server id, needs no request, so the form opens with only
        // what the view takes from post and projectDetail.
        if (post == null || post.getSummaryPostId() == null) {
            view.init(into, post, null, projectDetail);
            return;
        }
        summaryPostId = post.getSummaryPostId();
        PracticePostApi.getPostDetail(activity, view, true, summaryPostId, new com.velrania.user.base.callback.HttpCallback<XybJavaResponseBean<PostDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<PostDetailVO> response) {
                // On a failed answer detail stays null and the fields keep their initial values,
                // but init still runs so that the form is shown.
                PostDetailVO detail = null;
                if (response.getCode() == 200 && response.getData() != null) {
                    detail = response.getData();
                    // A blank category id is treated as no category, so submit will ask the user
                    // to pick one.
                    if (StringUtils.isNotEmpty(detail.getIndustryId())) {
                        jobIntention = new Id8NameVO(detail.getIndustryId(), detail.getIndustryName());
                    }
                    startDate = detail.getStartDate();
                    endDate = detail.getEndDate();
                    locationId = detail.getLocationId();
                    locationName = detail.getLocationName();
                    street = detail.getStreet();
                    // An existing picture path is kept, so a post that needs proof does not have
                    // to be uploaded again.
                    imgPath = detail.getImgPath();
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
                view.init(into, post, detail, projectDetail);
            }
        });
    }

    @Override
    public void setJobIntention(Id8NameVO intention) {
        this.jobIntention = intention;
    }

    @Override
    public void setCompanyAddress(PoiItem poiItem) {
        this.companyAddress = poiItem;
        // The place's title becomes the street sent on submit, replacing any loaded one.
        this.street = poiItem.getTitle();
    }

    @Override
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    @Override
    public void togglePromise() {
        promise = !promise;
        // The view is told the new state so that the checkbox follows the field.
        view.choosePromise(promise);
    }

    @Override
    public void chooseJobIntention() {
        Intent intent = new Intent(activity, SelectJobExpectancyActivity.class);
        // One choice only. startActivity returns nothing, so the category picked reaches this
        // presenter only through setJobIntention.
        intent.putExtra("MAX_NUM", 1);
        activity.startActivity(intent);
    }

    @Override
    public void chooseStartTime(View anchor) {
        DatePickerWindow picker = new DatePickerWindow(activity, anchor);
        picker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Formatted as yyyy-MM-dd, as the end picker also does, which lets submit order
                // the two by text. The two dates are not checked against each other until submit.
                startDate = DateUtils.format(date, "yyyy-MM-dd");
                view.updataStartTime(startDate);
            }
        });
        picker.show();
    }

    @Override
    public void chooseEndTime(View anchor) {
        DatePickerWindow picker = new DatePickerWindow(activity, anchor);
        picker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                endDate = DateUtils.format(date, "yyyy-MM-dd");
                view.updataEndTime(endDate);
            }
        });
        picker.show();
    }

    @Override
    public void choosePostAddress(final View anchor) {
        if (addressList != null) {
            showAddressPicker(anchor);
            return;
        }
        // A list that is null or empty is not cached, so the next tap requests it again.
        AddressApi.getAddressList(activity, "", view, true, new HttpCallback<JavaBaseResponse<SystemAddressList>>() {
            @Override
            public void onSuccess(JavaBaseResponse<SystemAddressList> response) {
                if (response.getCode() == 200 && response.getData() != null && response.getData().getList() != null
                        && response.getData().getList().size() > 0) {
                    addressList = response.getData();
                    showAddressPicker(anchor);
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    private void showAddressPicker(View anchor) {
        AddressPickerPopup picker = new AddressPickerPopup(activity, anchor);
        picker.getAddressPicker().setAddressList(addressList, AddressPicker.Type.SHENG_SHI_QU);
        picker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(SystemAddressList.SystemAddressInfo province, SystemAddressList.SystemAddressInfo city,
                                          SystemAddressList.SystemAddressInfo region) {
                // The deepest level picked is the post's place; its name reads from the province down.
                SystemAddressList.SystemAddressInfo place = region != null ? region : city != null ? city : province;
                // Example: province P, city C and no region give C's id as locationId and "PC" as
                // the name, with no separator. The province is assumed to be non-null.
                StringBuilder name = new StringBuilder(province.getName());
                if (city != null) {
                    name.append(city.getName());
                }
                if (region != null) {
                    name.append(region.getName());
                }
                locationId = place.getId();
                locationName = name.toString();
                view.updataPostAddr(locationName);
            }
        });
        picker.show();
    }

    @Override
    public void chooseCompanyAddress() {
        Intent intent = new Intent(activity, GMapSearchAddrActivity.class);
        // A previous pick is passed back so the map can open at it; a first pick opens with no
        // extras.
        if (companyAddress != null) {
            intent.putExtra("ADDR", companyAddress.getTitle());
            intent.putExtra("LAT", companyAddress.getLatLonPoint().getLatitude());
            intent.putExtra("LON", companyAddress.getLatLonPoint().getLongitude());
        }
        activity.startActivity(intent);
    }

    @Override
    public void chooseImage() {
        Intent intent = new Intent(activity, SelectImgActivity.class);
        // Type 3: the path of the picture picked comes back under IMG_DATA as it is.
        intent.putExtra("SELECT_TYPE", 3);
        // This uses startActivityForResult, so the result arrives in the activity's
        // onActivityResult under REQUEST_IMAGE, not in this presenter.
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void submit(String enterName, String postName, String linePerson, String comPhone, String comEmail,
                       String advitor, String advitorPhone, String treatmen, String postContent) {
        // The checks run in the order of the form and stop at the first failure with a single
        // toast, so only one problem is shown at a time.
        if (StringUtils.isEmpty(enterName)) {
            view.toast("请填写企业名称");
            return;
        }
        if (StringUtils.isEmpty(postName)) {
            view.toast("请填写岗位名称");
            return;
        }
        if (jobIntention == null) {
            view.toast("请选择岗位类别");
            return;
        }
        if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
            view.toast("请选择实习时间");
            return;
        }
        // Both dates are yyyy-MM-dd, so the string order equals the date order; equal dates pass.
        if (startDate.compareTo(endDate) > 0) {
            view.toast("开始时间不能晚于结束时间");
            return;
        }
        if (StringUtils.isEmpty(locationId)) {
            view.toast("请选择岗位地点");
            return;
        }
        if (StringUtils.isEmpty(street)) {
            view.toast("请选择企业地址");
            return;
        }
        // Only an application checks the proof and the agreement, and only if the project detail
        // came with the intent.
        if (into == 2 && projectDetail != null) {
            if (projectDetail.isNeedStudentUpload() && StringUtils.isEmpty(imgPath)) {
                view.toast("请上传岗位证明");
                return;
            }
            if (projectDetail.isNeedSafeBook() && !promise) {
                view.toast("请阅读并同意《安全责任书》");
                return;
            }
        }
        // The typed fields go in as given and may be empty or null; only enterName and postName
        // were checked.
        Map<String, String> params = new HashMap<>();
        if (summaryPostId != null) {
            params.put("summaryPostId", String.valueOf(summaryPostId));
        }
        params.put("enterprise", enterName);
        params.put("postName", postName);
        params.put("industryId", jobIntention.getId());
        params.put("industryName", jobIntention.getName());
        params.put("linkman", linePerson);
        params.put("enterpriseTel", comPhone);
        params.put("enterpriseEmail", comEmail);
        params.put("trainer", advitor);
        params.put("trainerTel", advitorPhone);
        params.put("emolument", treatmen);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("locationId", locationId);
        params.put("locationName", locationName);
        params.put("street", street);
        // Coordinates are sent only with a map pick made in this session.
        if (companyAddress != null) {
            params.put("lat", String.valueOf(companyAddress.getLatLonPoint().getLatitude()));
            params.put("lon", String.valueOf(companyAddress.getLatLonPoint().getLongitude()));
        }
        params.put("responsibilities", postContent);
        com.velrania.user.base.callback.HttpCallback<XybJavaResponseBean<Object>> callback = new com.velrania.user.base.callback.HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                // On failure the form stays open with its values, so the user can correct them and
                // submit again.
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, response);
                    return;
                }
                view.toast("提交成功");
                RxBus.getInstance().post("PRO_REG_EVENT", new RxRegEvent(2));
                // For an application, the post list it came through is closed as well as this
                // form.
                if (into == 2) {
                    AppManager.getInstance().finishActivities(PostListActivity.class);
                }
                activity.finish();
            }
        };
        // projectId and imgPath are sent only with an application; a missing picture is sent as an
        // empty string.
        if (into == 2) {
            params.put("projectId", String.valueOf(projectId));
            params.put("imgPath", imgPath == null ? "" : imgPath);
            PracticePostApi.applyIndependentPost(activity, view, true, params, callback);
        } else {
            PracticePostApi.savePost(activity, view, true, params, callback);
        }
    }
}
