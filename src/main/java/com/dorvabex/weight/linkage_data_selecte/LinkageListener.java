package com.dorvabex.weight.linkage_data_selecte;

import com.dorvabex.bean.Id8NameVO;

import java.util.List;

/**
 * Loads the items of each level of a linked choice (e.g. province, city, district, school): the
 * first level, then each level from the item picked on the one above. A loader answers through
 * the DataCallback (null or empty: the choice ends at the level above). Screens name the four
 * loads loadFirstLevel.. / onLoadFirst.. / onLoadFirstLevel, onFirstLevelSelected..; each writes
 * one set.
 */
public interface LinkageListener {

    default void loadFirstLevel(DataCallback<Id8NameVO> callback) {
        onLoadFirst(callback);
    }

    default void loadSecondLevel(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
        onLoadSecond(parent, callback);
    }

    default void loadThirdLevel(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
        onLoadThird(parent, callback);
    }

    default void loadFourthLevel(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
        onLoadFourth(parent, callback);
    }

    default void onLoadFirst(DataCallback<Id8NameVO> callback) {
        onLoadFirstLevel(callback);
    }

    default void onLoadSecond(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
        onFirstLevelSelected(parent, callback);
    }

    default void onLoadThird(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
        onSecondLevelSelected(parent, callback);
    }

    default void onLoadFourth(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
        onThirdLevelSelected(parent, callback);
    }

    default void onLoadFirstLevel(DataCallback<Id8NameVO> callback) {
    }

    default void onFirstLevelSelected(Id8NameVO selected, DataCallback<Id8NameVO> callback) {
    }

    default void onSecondLevelSelected(Id8NameVO selected, DataCallback<Id8NameVO> callback) {
    }

    default void onThirdLevelSelected(Id8NameVO selected, DataCallback<Id8NameVO> callback) {
    }

    /**
     * Where a loader hands the items of a level.
     */
    interface DataCallback<T> {
        void onDataLoaded(List<T> data);

        default void onData(List<T> data) {
            onDataLoaded(data);
        }
    }
}
