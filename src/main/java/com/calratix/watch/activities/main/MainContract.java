/*
 * Lists the calls the main screen's view accepts; MainPresenter uses setChatNumber,
 * showUpdateDialog and updataeLocalDevices.
 */
package com.calratix.watch.activities.main;

public interface MainContract {

    interface View {
        void setPresenter(MainPresenter presenter);

        void setChatNumber(int number);

        void showUpdateDialog(String mp, String url, int compulsoryRenewal, String version);

        void updataeLocalDevices();
    }
}
