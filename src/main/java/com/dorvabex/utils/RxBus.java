/*
 * Process-wide event bus keyed by any object. Each register call creates a new PublishSubject and
 * appends it to that key's list, and post pushes content to every subject under the key. The
 * returned Observable is the subject itself, so passing it to unregister removes it by identity,
 * and an emptied list drops the key. Subscribers see only events posted after they subscribe, and
 * posting to a key with no subjects does nothing.
 */
package com.dorvabex.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {

    private static RxBus instance;
    private HashMap<Object, ArrayList<Subject>> subjectMap = new HashMap<>();

    private RxBus(){

    }

    /**
     * Simple singleton pattern.
     *
     * @return instance of RxBus
     */
    public synchronized static RxBus getInstance() {
        if(null == instance) {
            instance = new RxBus();
        }
        return instance;
    }

    public <T> Observable<T> register(@NonNull Object key) {
        ArrayList<Subject> subjectList = subjectMap.get(key);
        if(null == subjectList) {
            subjectList = new ArrayList<>();
            subjectMap.put(key, subjectList);
        }

        Subject<T, T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    @SuppressWarnings("unchecked")
    public void unregister(@NonNull Object tag, @NonNull Observable observable) {
        ArrayList<Subject> subjects = subjectMap.get(tag);
        if(null != subjects && observable != null) {
            // remove matches with equals on the subject, so an Observable derived through
            // operators such as map will not match and its subject stays in the list.
            subjects.remove(observable);

            if(subjects.size() == 0) {
                subjectMap.remove(tag);
            }
        }
    }

    public void post(@NonNull Object tag, @NonNull Object content) {
        ArrayList<Subject> subjects = subjectMap.get(tag);
        if(null != subjects) {
            for(Subject subject: subjects) {
                subject.onNext(content);
            }
        }
    }

    // The names some callers use for getInstance and register.

    public static RxBus getDefault() {
        return getInstance();
    }

    public <T> Observable<T> toObservable(@NonNull Object key) {
        return register(key);
    }

    public <T> Observable<T> observe(@NonNull Object key) {
        return register(key);
    }
}
