/*
 * Collects a user's qualification: industry, service, experience, years employed, education,
 * employment status and, when employed, a business name. It submits them through the presenter.
 * The industry comes back from SelectIndustryActivity by request code 0. The other choices come
 * from popup lists built from string arrays, and each pick stores a numeric id and shows its name.
 * The finish menu item checks every choice in a fixed order before building a Qualification.
 * setupAlert replaces the title with a notice that the submission is under review.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.veltavan.common.utils.KeyBoardUtils;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.Industry;
import com.veltavan.ddf.bean.PopItem;
import com.veltavan.ddf.bean.Qualification;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.contract.QualificationContact;
import com.veltavan.ddf.module.me.model.QualificationModel;
import com.veltavan.ddf.module.me.presenter.QualificationPresenter;
import com.veltavan.ddf.module.service.view.activity.SelectIndustryActivity;
import com.veltavan.ddf.view.CommonDialog;
import com.veltavan.ddf.view.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质详情
 */

public class QualificationDetailActivity extends BaseActivity<QualificationPresenter, QualificationModel> implements View.OnClickListener, QualificationContact.View {

    @Bind(R.id.cardIndustry)
    CardView mCardIndustry;
    @Bind(R.id.cardExperience)
    CardView mCardExperience;
    @Bind(R.id.cardService)
    CardView mCardService;
    @Bind(R.id.cardEmployYear)
    CardView mCardEmploy;
    @Bind(R.id.cardEducation)
    CardView mCardEducation;
    @Bind(R.id.cardIsEmploy)
    CardView mCardIsEmploy;

    @Bind(R.id.tv_industry)
    TextView mTextIndustry;
    @Bind(R.id.tv_service)
    TextView mTextService;
    @Bind(R.id.tv_experience)
    TextView mTextExperience;
    @Bind(R.id.tv_employYear)
    TextView mTextEmploy;
    @Bind(R.id.tv_education)
    TextView mTextEducation;
    @Bind(R.id.tv_isEmploy)
    TextView mTextIsEmploy;
    @Bind(R.id.et_business)
    EditText mTextBusiness;
    @Bind(R.id.rl_layoutBusiness)
    RelativeLayout mLayoutBusiness;

    /**
     * Stays null until SelectIndustryActivity returns a result. The finish check treats null as
     * not chosen.
     */
    private Industry selectedIndustry;
    private SelectPopupWindow servicePopup;
    private SelectPopupWindow experiencePopup;
    private SelectPopupWindow employYearPopup;
    private SelectPopupWindow educationPopup;
    /**
     * Each popup is created on its first tap and reused after that. onDestroy dismisses any that
     * exist.
     */
    private SelectPopupWindow isEmployPopup;

    /**
     * An id of 0 means not chosen. A resource entry with id 0 would look unselected to the finish
     * check.
     */
    private int serviceId = 0;
    private int experienceId = 0;
    private int employYearId = 0;
    private int educationId = 0;
    private int isEmployId = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qualification_detail;
    }

    @Override
    public void initView() {
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // Only the six cards get this listener; the business-name field is edited directly.
        mCardIndustry.setOnClickListener(this);
        mCardExperience.setOnClickListener(this);
        mCardService.setOnClickListener(this);
        mCardEmploy.setOnClickListener(this);
        mCardEducation.setOnClickListener(this);
        mCardIsEmploy.setOnClickListener(this);

        mTextIsEmploy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The keyboard is closed first so a popup or the industry screen is not covered by it.
        KeyBoardUtils.closeKeybord(QualificationDetailActivity.this);
        switch (v.getId()) {
            case R.id.cardIndustry:
                Intent intent = new Intent(this, SelectIndustryActivity.class);
                // Request code 0 is the code onActivityResult checks before it reads the industry.
                startActivityForResult(intent, 0);
                break;

            case R.id.cardService:
                List<PopItem> servicePopItems = new ArrayList<>();
                // Each array entry is an id and a name separated by a space. For example, "3
                // Something" splits into ["3", "Something"] and becomes PopItem(3, "Something").
                // Only the text up to the next space becomes the name.
                String[] services = getResources().getStringArray(R.array.service);
                for (String item : services) {
                    String[] split = item.split(" ");
                    servicePopItems.add(new PopItem(Integer.parseInt(split[0]), split[1]));
                }

                // The item list is rebuilt on every tap, but it reaches the window only when the
                // window is first created. Changes to the array affect that first creation only.
                if (servicePopup == null) {
                    servicePopup = new SelectPopupWindow(QualificationDetailActivity.this, servicePopItems, new SelectPopupWindow.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PopItem popItem) {
                            mTextService.setText(popItem.getName());
                            serviceId = popItem.getId();
                            // The popup is dismissed after the view and id are updated, and the
                            // next tap shows the same window again.
                            servicePopup.dismiss();
                        }
                    });
                }
                servicePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;

            case R.id.cardExperience:
                List<PopItem> expPopItems = new ArrayList<>();
                String[] experiences = getResources().getStringArray(R.array.experience);
                for (String item : experiences) {
                    String[] split = item.split(" ");
                    expPopItems.add(new PopItem(Integer.parseInt(split[0]), split[1]));
                }

                if (experiencePopup == null) {
                    experiencePopup = new SelectPopupWindow(QualificationDetailActivity.this, expPopItems, new SelectPopupWindow.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PopItem popItem) {
                            mTextExperience.setText(popItem.getName());
                            experienceId = popItem.getId();
                            experiencePopup.dismiss();
                        }
                    });
                }
                experiencePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;

            case R.id.cardEmployYear:
                List<PopItem> employYearPopItems = new ArrayList<>();
                String[] employYears = getResources().getStringArray(R.array.employyear);
                for (String item : employYears) {
                    String[] split = item.split(" ");
                    employYearPopItems.add(new PopItem(Integer.parseInt(split[0]), split[1]));
                }
                if (employYearPopup == null) {
                    employYearPopup = new SelectPopupWindow(QualificationDetailActivity.this, employYearPopItems, new SelectPopupWindow.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PopItem popItem) {
                            mTextEmploy.setText(popItem.getName());
                            employYearId = popItem.getId();
                            employYearPopup.dismiss();
                        }
                    });
                }
                employYearPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;

            case R.id.cardEducation:
                List<PopItem> eduPopItems = new ArrayList<>();
                String[] educations = getResources().getStringArray(R.array.education);
                for (String item : educations) {
                    String[] split = item.split(" ");
                    eduPopItems.add(new PopItem(Integer.parseInt(split[0]), split[1]));
                }
                if (educationPopup == null) {
                    educationPopup = new SelectPopupWindow(QualificationDetailActivity.this, eduPopItems, new SelectPopupWindow.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PopItem popItem) {
                            mTextEducation.setText(popItem.getName());
                            educationId = popItem.getId();
                            educationPopup.dismiss();
                        }
                    });
                }
                educationPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;

            case R.id.cardIsEmploy:
                List<PopItem> isEmployPopItems = new ArrayList<>();
                String[] isEmploies = getResources().getStringArray(R.array.isemploy);
                for (String item : isEmploies) {
                    String[] split = item.split(" ");
                    isEmployPopItems.add(new PopItem(Integer.parseInt(split[0]), split[1]));
                }
                if (isEmployPopup == null) {
                    isEmployPopup = new SelectPopupWindow(QualificationDetailActivity.this, isEmployPopItems, new SelectPopupWindow.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PopItem popItem) {
                            mTextIsEmploy.setText(popItem.getName());
                            isEmployId = popItem.getId();
                            // Id 1 shows the business-name row and id 2 hides it. Any other id
                            // leaves its visibility as it was.
                            if (isEmployId == 1) {
                                mLayoutBusiness.setVisibility(View.VISIBLE);
                            } else if (isEmployId == 2) {
                                mLayoutBusiness.setVisibility(View.GONE);
                            }
                            isEmployPopup.dismiss();
                        }
                    });
                }
                isEmployPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. Cancelling the industry screen keeps any earlier choice.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 0) {
                    // The chosen industry comes back under industryKey. A null extra leaves the
                    // shown text unchanged while still clearing selectedIndustry.
                    selectedIndustry = (Industry) data.getSerializableExtra(DdfConstants.industryKey);
                    if (selectedIndustry != null) {
                        mTextIndustry.setText(selectedIndustry.getName());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup is dismissed if it was ever created, so no window is left attached to the
        // closing activity.
        if (servicePopup != null) {
            servicePopup.dismiss();
        }
        if (experiencePopup != null) {
            experiencePopup.dismiss();
        }
        if (employYearPopup != null) {
            employYearPopup.dismiss();
        }
        if (educationPopup != null) {
            educationPopup.dismiss();
        }
        if (isEmployPopup != null) {
            isEmployPopup.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The business name is required and sent as the company name only when isEmployId is 1;
        // otherwise its field is hidden and an empty company name is sent.
        String businessName = mTextBusiness.getText().toString().trim();
        switch (item.getItemId()) {
            case R.id.action_finish:
                // Checks run in screen order and stop at the first missing choice, so only one
                // prompt is shown per tap.
                if (selectedIndustry == null) {
                    showToast(getResources().getString(R.string.please_select_good_industry));
                } else if (serviceId == 0) {
                    showToast(getResources().getString(R.string.please_select_good_service));
                } else if (experienceId == 0) {
                    showToast(getResources().getString(R.string.please_select_good_experience));
                } else if (employYearId == 0) {
                    showToast(getResources().getString(R.string.please_select_employ_year));
                } else if (educationId == 0) {
                    showToast(getResources().getString(R.string.please_select_education));
                } else if (isEmployId == 0) {
                    showToast(getResources().getString(R.string.please_select_is_employ));
                } else if (isEmployId == 1 && TextUtils.isEmpty(businessName)) {
                    showToast(getResources().getString(R.string.please_enter_business_name));
                } else {
                    Qualification qualification = new Qualification();
                    // The industry id is held as a string and parsed here. A non-numeric id would
                    // throw NumberFormatException.
                    qualification.setGoodAtIndustry(Integer.parseInt(selectedIndustry.getId()));
                    // These four ids are sent as strings, while isEmployee is sent as an int.
                    qualification.setGoodAtService(String.valueOf(serviceId));
                    qualification.setWorkExperience(String.valueOf(experienceId));
                    qualification.setEmployYear(String.valueOf(employYearId));
                    qualification.setEducation(String.valueOf(educationId));
                    qualification.setIsEmployee(isEmployId);
                    qualification.setCompanyName(isEmployId == 1 ? businessName : "");
                    presenter.submitQualification(qualification);
                }
                break;

            default:
                break;
        }
        // Returning true for every item, including unknown ones, marks each selection as handled
        // here.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_finish, which supplies the action_finish item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public void setupAlert(String title, String msg, CommonDialog.OnYesClickListener onYesClickListener) {
        // Whatever title the caller passes is replaced by commit_success_need_check, and a null
        // yes listener is passed to the base class.
        super.setupAlert(getResources().getString(R.string.commit_success_need_check), msg, null);
    }

}
