/*
 * Lets the user pick a security question on a wheel and type its answer, and stores both through
 * AppSettings when the save button is pressed. The wheel shows three rows at a time, and its
 * change, click and scroll events each go to their own listener class built with this activity.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.cyrovio.gallery.vault.smartapps.protector.utils.ToastUtil;

import kankan.wheel.widget.WheelView;

/**
 * Security question set up after the first password: a question picked on a wheel and its answer.
 */
public class AGV_SecretConfig extends BaseActivity {
    static final int[] itemTextIds = {R.string.secret_question_1, R.string.secret_question_2,
            R.string.secret_question_3, R.string.secret_question_4, R.string.secret_question_5};

    private WheelView questionWheel;
    private EditText answerEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_secret_config);
        answerEdit = (EditText) findViewById(R.id.et_answer);
        questionWheel = (WheelView) findViewById(R.id.wv_question);
        questionWheel.setViewAdapter(new SecretConfigWheelAdapter(this, this));
        questionWheel.setVisibleItems(3);
        questionWheel.addChangingListener(new SecretConfigWheelChangedListener(this));
        questionWheel.addClickingListener(new SecretConfigWheelItemListener(this));
        questionWheel.addScrollingListener(new SecretConfigWheelScrollListener(this));
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_save) {
            // What gets stored is the wheel's position index, not the question text.
            AppSettings.setSecretQuestion(questionWheel.getCurrentItem());
            // The answer is stored exactly as typed; an empty field stores an empty string.
            AppSettings.setSecretAnswer(answerEdit.getText().toString());
            ToastUtil.show(R.string.secret_saved);
            finish();
        }
        // This runs after finish(), so the base click handling still sees the save click.
        super.onClickEvent(v);
    }
}
