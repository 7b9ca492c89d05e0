/*
 * Binds the fourteen view fields of QualificationDetailActivity to views in its layout and clears
 * them again. bind looks up each id in source through the finder and casts it to the field's type:
 * six cards, six text views, a relative layout and an edit text. unbind sets every one of those
 * fields back to null.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class QualificationDetailActivity$$ViewBinder<T extends QualificationDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
             // Every lookup carries the field name as text. A missing id, or a view whose type
             // does not match the cast, stops binding with a message naming that field.
             target.mCardIndustry=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardIndustry,"field 'mCardIndustry'"),R.id.cardIndustry,"field 'mCardIndustry'");
            target.mCardExperience=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardExperience,"field 'mCardExperience'"),R.id.cardExperience,"field 'mCardExperience'");
            target.mCardService=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardService,"field 'mCardService'"),R.id.cardService,"field 'mCardService'");
            // The field name and the id differ here: mCardEmploy is bound to cardEmployYear, and
            // mTextEmploy below to tv_employYear.
            target.mCardEmploy=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardEmployYear,"field 'mCardEmploy'"),R.id.cardEmployYear,"field 'mCardEmploy'");
            target.mCardEducation=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardEducation,"field 'mCardEducation'"),R.id.cardEducation,"field 'mCardEducation'");
            target.mCardIsEmploy=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardIsEmploy,"field 'mCardIsEmploy'"),R.id.cardIsEmploy,"field 'mCardIsEmploy'");
            target.mTextIndustry=(TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_industry,"field 'mTextIndustry'"),R.id.tv_industry,"field 'mTextIndustry'");
            target.mTextService=(TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_service,"field 'mTextService'"),R.id.tv_service,"field 'mTextService'");
            target.mTextExperience=(TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_experience,"field 'mTextExperience'"),R.id.tv_experience,"field 'mTextExperience'");
            target.mTextEmploy=(TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_employYear,"field 'mTextEmploy'"),R.id.tv_employYear,"field 'mTextEmploy'");
            target.mTextEducation=(TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_education,"field 'mTextEducation'"),R.id.tv_education,"field 'mTextEducation'");
            target.mTextIsEmploy=(TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_isEmploy,"field 'mTextIsEmploy'"),R.id.tv_isEmploy,"field 'mTextIsEmploy'");
            // mLayoutBusiness wraps the business-name input. The activity shows or hides it
            // according to the employment choice.
            target.mLayoutBusiness=(RelativeLayout) finder.castView((View) finder.findRequiredView(source,R.id.rl_layoutBusiness,"field 'mLayoutBusiness'"),R.id.rl_layoutBusiness,"field 'mLayoutBusiness'");
            target.mTextBusiness=(EditText) finder.castView((View) finder.findRequiredView(source,R.id.et_business,"field 'mTextBusiness'"),R.id.et_business,"field 'mTextBusiness'");
    }

    @Override
    public void unbind(T target) {
             // Clears the same fourteen fields bound above. A binding added to bind needs a
             // matching null here.
             target.mCardIndustry=null;
             target.mCardExperience=null;
             target.mCardService=null;
             target.mCardEmploy=null;
             target.mCardEducation=null;
             target.mCardIsEmploy=null;
             target.mTextIndustry=null;
             target.mTextService=null;
             target.mTextExperience=null;
             target.mTextEmploy=null;
             target.mTextEducation=null;
             target.mTextIsEmploy=null;
             target.mLayoutBusiness=null;
             target.mTextBusiness=null;
    }
}
