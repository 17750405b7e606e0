/*
 * Server answer that holds a list of Locus entries; the list is null when the answer has none.
 */
package com.dorrelix.location.retrofit.response;

import com.dorrelix.location.bean.Locus;
import com.lk.baselibrary.bean.BaseResponse;

import java.util.List;

/** The watch's geofences. */
public class RailsResponse extends BaseResponse {
    private List<Locus> rails;

    public List<Locus> getRails() {
        return rails;
    }
}
