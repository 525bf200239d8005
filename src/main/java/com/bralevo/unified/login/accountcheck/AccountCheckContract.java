/*
 * Declares view, presenter and navigator roles for a yes/no account check: the presenter receives
 * each answer, and a navigator exposes matching yes and no calls.
 */
package com.bralevo.unified.login.accountcheck;

import com.bralevo.unified.header.HeaderContract;
import com.bralevo.unified.ui.IView;

final public class AccountCheckContract {

    public  interface View extends IView {

    }

    public  interface Presenter extends HeaderContract.Presenter {
        void yesClicked();

        void noClicked();
    }

    public interface TargetNavigator {

        void accountCheckYesClicked();

        void accountCheckNoClicked();
    }
}
