/*
 * Shows the user-lock help screen, with a region-specific picture when the locale is Chinese. Its
 * action button turns the help flag off in AppSettings and hands over to app selection, while back
 * just closes the screen.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.cyrovio.gallery.vault.smartapps.protector.log.RegionUtil;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;

public class AGV_UserHelpActivity extends BaseActivity {
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_none: {
                // The help flag is cleared before leaving, and finish removes this screen so back
                // from app selection skips it; flag 3 is sent with the lock_user label and no id.
                AppSettings.setShowUserHelp(false);
                Intent intent = new Intent(this, AGV_ChooseAppsActivity.class);
                intent.putExtra("app_list_flag", 3);
                intent.putExtra("model_name", getString(R.string.lock_user));
                startActivity(intent);
                finish();
            }
            break;
            case R.id.btn_back: {
                finish();
            }
            break;
        }
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_user_help);
    }

    @Override
    protected void onResume() {
        // The image is swapped on each resume, and only when RegionUtil reports Chinese.
        if (RegionUtil.isChinese()) {
            ((ImageView) findViewById(R.id.iv_tips)).setImageResource(R.drawable.guest_pic_cn);
        }
        super.onResume();
    }
}
