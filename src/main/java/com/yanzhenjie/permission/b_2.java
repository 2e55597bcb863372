package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.checker.StandardChecker;
import com.yanzhenjie.permission.checker.PermissionChecker;
import com.yanzhenjie.permission.source.ContextSource;

import java.io.File;
import java.util.List;

/**
 * Static entry points. Each overload wraps its caller in a source, or hands a context to the
 * shared checker, then delegates.
 */
public class b_2 {

    /**
     * The suffix of the bridge class.
     */
    private static final String a = ".andpermission.bridge";

    /**
     * Permission checker.
     */
    private static final PermissionChecker b;

    static {
        // One checker instance is shared by every static call.
        b = new StandardChecker();
    }

    /**
     * Prevent instantiation.
     */
    private b_2() {
    }

    /**
     * Generate the class name of the bridge for interface.
     *
     * @param host   host.
     * @param schema schema.
     * @return class name.
     */
    public static String a(Context host, String schema) {
        // For example, package "com.example" with schema "camera" gives
        // "com.example.andpermission.bridge.camera". An empty or null schema leaves off the last
        // part and its dot.
        return host.getPackageName() + a + (TextUtils.isEmpty(schema) ? "" : ("." + schema));
    }

    /**
     * Create the request options for the context.
     *
     * @param context context.
     * @return {@link com.yanzhenjie.permission.option.Option}.
     */
    public static com.yanzhenjie.permission.option.Option b(Context context) {
        // Unwraps the context first, so a wrapped activity still gets an activity source.
        return new c_2(a(context));
    }

    /**
     * Create the request options for the fragment.
     *
     * @param fragment v4 fragment.
     * @return {@link com.yanzhenjie.permission.option.Option}.
     */
    public static com.yanzhenjie.permission.option.Option a(Fragment fragment) {
        return new c_2(new com.yanzhenjie.permission.source.XFragmentSource(fragment));
    }

    /**
     * Create the request options for the fragment.
     *
     * @param fragment app fragment.
     * @return {@link com.yanzhenjie.permission.option.Option}.
     */
    public static com.yanzhenjie.permission.option.Option a(android.app.Fragment fragment) {
        return new c_2(new com.yanzhenjie.permission.source.FragmentSource(fragment));
    }

    /**
     * Create the request options for the activity.
     *
     * @param activity {@link Activity}.
     * @return {@link com.yanzhenjie.permission.option.Option}.
     */
    public static com.yanzhenjie.permission.option.Option a(Activity activity) {
        return new c_2(new com.yanzhenjie.permission.source.ActivitySource(activity));
    }

    /**
     * Run the permission checker on the permissions.
     *
     * @param context     {@link Context}.
     * @param permissions one or more permissions.
     * @return the result of the checker.
     */
    public static boolean b(Context context, String... permissions) {
        return b.hasPermission(context, permissions);
    }

    /**
     * Run the permission checker on the permissions.
     *
     * @param fragment    v4 fragment.
     * @param permissions one or more permissions.
     * @return the result of the checker.
     */
    public static boolean b(Fragment fragment, String... permissions) {
        // Checks against the fragment's host activity, not the fragment itself.
        return b(fragment.getActivity(), permissions);
    }

    /**
     * Run the permission checker on the permissions.
     *
     * @param fragment    app fragment.
     * @param permissions one or more permissions.
     * @return the result of the checker.
     */
    public static boolean b(android.app.Fragment fragment, String... permissions) {
        return b(fragment.getActivity(), permissions);
    }

    /**
     * Run the permission checker on the permissions.
     *
     * @param activity    {@link Activity}.
     * @param permissions one or more permissions.
     * @return the result of the checker.
     */
    public static boolean b(Activity activity, String... permissions) {
        return b.hasPermission(activity, permissions);
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param context     {@link Context}.
     * @param permissions permissions list.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(Context context, List<String> permissions) {
        return a(a(context), permissions);
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param fragment    v4 fragment.
     * @param permissions permissions list.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(Fragment fragment, List<String> permissions) {
        return a(new com.yanzhenjie.permission.source.XFragmentSource(fragment), permissions);
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param fragment    app fragment.
     * @param permissions permissions list.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(android.app.Fragment fragment, List<String> permissions) {
        return a(new com.yanzhenjie.permission.source.FragmentSource(fragment), permissions);
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param activity    {@link Activity}.
     * @param permissions permissions list.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(Activity activity, List<String> permissions) {
        return a(new com.yanzhenjie.permission.source.ActivitySource(activity), permissions);
    }

    private static boolean a(com.yanzhenjie.permission.source.Source source, List<String> permissions) {
        // Returns on the first permission the source rejects; an empty list yields false.
        for (String permission : permissions) {
            if (!source.isShowRationalePermission(permission))
                return true;
        }
        return false;
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param context     {@link Context}.
     * @param permissions one or more permissions.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(Context context, String... permissions) {
        return a(a(context), permissions);
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param fragment    v4 fragment.
     * @param permissions one or more permissions.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(Fragment fragment, String... permissions) {
        return a(new com.yanzhenjie.permission.source.XFragmentSource(fragment), permissions);
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param fragment    app fragment.
     * @param permissions one or more permissions.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(android.app.Fragment fragment, String... permissions) {
        return a(new com.yanzhenjie.permission.source.FragmentSource(fragment), permissions);
    }

    /**
     * Determines whether any of the permissions is denied.
     *
     * @param activity    {@link Activity}.
     * @param permissions one or more permissions.
     * @return true if at least one permission is denied, otherwise false.
     */
    public static boolean a(Activity activity, String... permissions) {
        return a(new com.yanzhenjie.permission.source.ActivitySource(activity), permissions);
    }

    private static boolean a(com.yanzhenjie.permission.source.Source source, String... permissions) {
        // Same rule as the list form: the first rejection wins, and no permissions yields false.
        for (String permission : permissions) {
            if (!source.isShowRationalePermission(permission))
                return true;
        }
        return false;
    }

    /**
     * Run the permission checker on each group.
     *
     * @param context          {@link Context}.
     * @param permissionGroups permission groups.
     * @return false as soon as one group fails the checker, otherwise true.
     */
    public static boolean a(Context context, String[]... permissionGroups) {
        // Stops at the first group that fails; no groups at all yields true.
        for (String[] permissions : permissionGroups) {
            if (!b.hasPermission(context, permissions)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Run the permission checker on each group.
     *
     * @param fragment         v4 fragment.
     * @param permissionGroups permission groups.
     * @return false as soon as one group fails the checker, otherwise true.
     */
    public static boolean a(Fragment fragment, String[]... permissionGroups) {
        // Goes through the activity overload, so the fragment's host activity is what gets
        // checked.
        return a(fragment.getActivity(), permissionGroups);
    }

    /**
     * Run the permission checker on each group.
     *
     * @param fragment         app fragment.
     * @param permissionGroups permission groups.
     * @return false as soon as one group fails the checker, otherwise true.
     */
    public static boolean a(android.app.Fragment fragment, String[]... permissionGroups) {
        return a(fragment.getActivity(), permissionGroups);
    }

    /**
     * Run the permission checker on each group.
     *
     * @param activity         {@link Activity}.
     * @param permissionGroups permission groups.
     * @return false as soon as one group fails the checker, otherwise true.
     */
    public static boolean a(Activity activity, String[]... permissionGroups) {
        // Same rule as the context form, checked against the activity directly.
        for (String[] permissions : permissionGroups) {
            if (!b.hasPermission(activity, permissions)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a content uri through the file provider on Android 7.0 and above, a file uri otherwise.
     *
     * @param context {@link Context}.
     * @param file    file.
     * @return {@link Uri}.
     */
    public static Uri a(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".file.path.share", file)
                : Uri.fromFile(file);
    }

    /**
     * Returns a content uri through the file provider on Android 7.0 and above, a file uri otherwise.
     *
     * @param fragment v4 fragment.
     * @param file     file.
     * @return {@link Uri}.
     */
    public static Uri a(Fragment fragment, File file) {
        // The v4 fragment supplies its context, while the app fragment form below supplies its
        // activity.
        return a(fragment.getContext(), file);
    }

    /**
     * Returns a content uri through the file provider on Android 7.0 and above, a file uri otherwise.
     *
     * @param fragment app fragment.
     * @param file     file.
     * @return {@link Uri}.
     */
    public static Uri a(android.app.Fragment fragment, File file) {
        return a(fragment.getActivity(), file);
    }

    /**
     * Walks down wrapper chains until it reaches an Activity, and falls back to a plain context
     * source when there is none. For example, a theme wrapper around an activity resolves to that
     * activity.
     */
    private static com.yanzhenjie.permission.source.Source a(Context context) {
        if (context instanceof Activity)
            return new com.yanzhenjie.permission.source.ActivitySource((Activity) context);
        if (context instanceof ContextWrapper)
            return a(((ContextWrapper) context).getBaseContext());
        return new ContextSource(context);
    }
}
