package com.calratix.watch.fragments.new_more;

import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * The operations the more-services screen offers its presenter: showing settings, names, progress,
 * dialogs and toasts, opening each function screen, and setting the visibility of two parts of the
 * screen.
 */
public interface TxMoreContract {
    interface IView extends IBaseView {
        void setName(String name);

        /**
         * status, volume and mode arrive as the raw integers from the server's settings answer.
         */
        void setRejectStrangerCall(int status);

        void setVolume(int status);

        void setLocationMode(int mode);

        void showLoadingProgress();

        void hideProgress();

        void Go2First();

        void showShuttingDownDialog();

        void jumpContract();

        void jumpMonitor();

        void jumpAlarm();

        void jumpClassDisable();

        void jumpPhoto();

        void jumpSOs();

        void jumpMocpaer();

        void jumpVideoCall();

        void jumpWatchData();

        void jumpCheckTraffic();

        void jumpLoveReWard();

        void showSuccessFind();

        void setKvvCodeVisible(int visibility);

        void setBtnVisible(int visibility);
    }
}
