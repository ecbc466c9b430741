package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import java.util.ArrayList;

public final class LoginNetRespondBean {

    /**
     * Field names match the keys of the response's "data" object, because Gson fills them by name.
     */
    private ArrayList<FloatMenuItem> ext_buttons;
    private boolean is_show_only_fb = false;

    public ArrayList<FloatMenuItem> getExtButtons() {
        return ext_buttons;
    }

    public boolean isShowOnlyFb() {
        return is_show_only_fb;
    }

    @Override
    public String toString() {
        return "LoginNetRespondBean [ext_buttons=" + ext_buttons + ", is_show_only_fb=" + is_show_only_fb + "]";
    }
}
