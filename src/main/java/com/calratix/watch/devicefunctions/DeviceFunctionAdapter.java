/*
 * Builds the ordered list of function tiles for one watch from six integer support flags. A flag
 * counts as off only when it equals exactly zero, so any other value, negative ones included,
 * turns its tile on. The tiles that need no flag are always added, and the flagged ones keep fixed
 * places among them. The order of the result is therefore fixed, apart from the gaps left by flags
 * that are off.
 */
package com.calratix.watch.devicefunctions;

import com.calratix.watch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles a watch offers; those behind a support flag only when the flag is non-zero.
 */
public class DeviceFunctionAdapter {
    /**
     * Each call returns a new mutable list. With all six flags zero it holds ten tiles, and with
     * all of them non-zero it holds sixteen. For example, supportPhoto 1 with the rest 0 gives
     * eleven tiles, with REMOTE_PHOTO third, after PHONE_BOOK and MONITOR_WATCH.
     */
    public static List<FunctionBean> getDeviceConfigList(int supportPhoto, int supportVideoCall, int supportFindDevice, int supportStep, int supportFlow, int supportReward) {
        List<FunctionBean> list = new ArrayList<>();
        // Video call is checked first, so when it is enabled it leads the list ahead of the phone
        // book.
        if (supportVideoCall != 0) {
            list.add(new FunctionBean("VIDEO_CALL", R.string.fun_video_call, R.drawable.ic_fun_video_call));
        }
        list.add(new FunctionBean("PHONE_BOOK", R.string.fun_phone_book, R.drawable.ic_fun_phone_book));
        list.add(new FunctionBean("MONITOR_WATCH", R.string.fun_monitor, R.drawable.ic_fun_monitor));
        if (supportPhoto != 0) {
            list.add(new FunctionBean("REMOTE_PHOTO", R.string.fun_photo, R.drawable.ic_fun_photo));
        }
        list.add(new FunctionBean("ALARM", R.string.fun_alarm, R.drawable.ic_fun_alarm));
        list.add(new FunctionBean("NO_DISIBLE", R.string.fun_no_disturb, R.drawable.ic_fun_no_disturb));
        list.add(new FunctionBean("SOS", R.string.fun_sos, R.drawable.ic_fun_sos));
        if (supportFindDevice != 0) {
            list.add(new FunctionBean("FIND_DEVICE", R.string.fun_find, R.drawable.ic_fun_find));
        }
        if (supportStep != 0) {
            list.add(new FunctionBean("STEP", R.string.fun_step, R.drawable.ic_fun_step));
        }
        if (supportFlow != 0) {
            list.add(new FunctionBean("TRAFFIC_FLOW", R.string.fun_traffic, R.drawable.ic_fun_traffic));
        }
        if (supportReward != 0) {
            list.add(new FunctionBean("LOVE_REWARD", R.string.fun_reward, R.drawable.ic_fun_reward));
        }
        // From here on every tile is unconditional, and these five always close the list in this
        // order.
        list.add(new FunctionBean("FUN_REFUSE_CALL", R.string.dialog_title_msg_refuse_call, R.drawable.ic_fun_refuse_call));
        list.add(new FunctionBean("FIND_LOCATION_MODE", R.string.device_msg_location_mode, R.drawable.ic_fun_location_mode));
        list.add(new FunctionBean("WATACH_DATA", R.string.fun_watch_data, R.drawable.ic_fun_watch_data));
        list.add(new FunctionBean("FUN_SHUT_DOWN", R.string.device_msg_remote_shutdown, R.drawable.ic_fun_shutdown));
        list.add(new FunctionBean("FUN_RESRT", R.string.device_msg_delete_device, R.drawable.ic_fun_unbind));
        return list;
    }
}
