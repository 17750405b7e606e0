/*
 * Shows the members from the "memebers" extra as a multiple-choice list. When the title bar's
 * right button is tapped, it sends the checked members' uuids and the "do_option" value to the
 * server. List rows and memebers share indices, which submit relies on to map checked positions
 * back to members. A server code of 0 sets RESULT_OK and finishes the screen; any other code, or a
 * network error, leaves it open with a toast.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.net.VideoNetApi;
import com.midezo.deviceinfo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks members ("memebers") to add to or remove from ("do_option" add / subtract) the watch's
 * video call list; RESULT_OK once the server has the new list.
 */
public class AddOrSubtractFamilyActivity extends BaseActivity {
    private ArrayList<VideoFamilyResponse.UuidListBean> memebers;
    private String option;
    private ListView lvFamilies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_subtract_family);
        memebers = getIntent().getParcelableArrayListExtra("memebers");
        // A missing extra becomes an empty list, so the loops below run zero times instead of
        // throwing.
        if (memebers == null) {
            memebers = new ArrayList<>();
        }
        option = getIntent().getStringExtra("do_option");
        // Any option other than "add" gets the removal title, while option itself is sent to the
        // server unchanged.
        titlebarView.setTitle("add".equals(option) ? "添加视频成员" : "删除视频成员");
        titlebarSetLeftFinish();
        titlebarView.setRightBtnText(true, "确定");
        titlebarView.setBtnRightClickListener(v -> submit());
        List<String> names = new ArrayList<>();
        for (VideoFamilyResponse.UuidListBean bean : memebers) {
            names.add(bean.getName());
        }
        lvFamilies = findViewById(R.id.lv_video_families);
        // Multiple-choice mode makes isItemChecked track each row's tick.
        lvFamilies.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvFamilies.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void submit() {
        StringBuilder uuids = new StringBuilder();
        for (int i = 0; i < memebers.size(); i++) {
            if (lvFamilies.isItemChecked(i)) {
                // Joins uuids with commas and no leading comma: checking positions 0 and 2 gives
                // "uuid0,uuid2".
                uuids.append(uuids.length() == 0 ? "" : ",").append(memebers.get(i).getUuid());
            }
        }
        // With nothing checked, no request is sent and a toast asks for a selection.
        if (uuids.length() == 0) {
            ToastUtil.showShortToast("请选择成员");
            return;
        }
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        MyApplication.getAppComponent().provideRetrofit().build().create(VideoNetApi.class)
                .updateVideoFamilies(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(),
                        cache.getDevice().getImei(), option, uuids.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.getCode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showShortToast(r.getMessage());
                    }
                }, e -> ToastUtil.showShortToast("网络连接失败"));
    }
}
