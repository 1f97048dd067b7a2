/*
 * Pairs one ReviewModel summary with a list of ReviewDetailsTaModel entries. Both are stored and
 * returned by reference, and both stay null until their setters run.
 */
package com.lorrovik.footstapp.domainmodel.approval;

import java.util.List;

public class ReviewDetailsModel {
    private ReviewModel mReviewModel;
    private List<ReviewDetailsTaModel> mTaModels;

    public ReviewModel getReviewModel() {
        return mReviewModel;
    }

    public void setReviewModel(ReviewModel reviewModel) {
        this.mReviewModel = reviewModel;
    }


    public List<ReviewDetailsTaModel> getTaModels() {
        return mTaModels;
    }

    public void setTaModels(List<ReviewDetailsTaModel> taModels) {
        this.mTaModels = taModels;
    }
}
