/*
 * Ad configuration answer, parsed from the JSON that RxBaseActivity.isOpenAd reads.
 */
package com.lk.baselibrary.bean;

import java.util.List;

/**
 * Splash ad configuration: the ad switch (open_ad 1 = on) and the providers' time windows.
 */
public class AdConfigResponse extends BaseResponse {
    private int open_ad;
    private List<AdListBean> adList;

    /**
     * Only exactly 1 counts as on: 0, 2, or a missing field (int default 0) all give false.
     */
    public boolean isOpenAd() {
        return open_ad == 1;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * One provider's name with start and finish times, kept as unparsed strings.
     */
    public static class AdListBean {
        private String adverster_name;
        private String ad_start;
        private String ad_finish;

        public String getAdverster_name() {
            return adverster_name;
        }

        public String getAd_start() {
            return ad_start;
        }

        public String getAd_finish() {
            return ad_finish;
        }
    }
}
