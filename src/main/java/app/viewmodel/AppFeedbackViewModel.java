/*
 * Holds the feedback screen's UI state in a state flow and sends feedback through the repository.
 * makeSubmitFeedbackRequest first switches the state to loading. It then builds a text body from
 * the rating, the comment and the current time, and passes the repository two callbacks that each
 * write a later state into the same flow. Every state change goes through
 * AppFeedbackUiState.copy$default, which rebuilds the state from the current value and a bit mask.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.FeedbackRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppFeedbackViewModel extends ViewModel {
    /**
     * Starts with all four flags false; it is read and written both by this class and by
     * AppFeedbackSubmitContinuation.
     */
    public final MutableStateFlow<AppFeedbackUiState> _uiState;
    public final String dateFormat;
    public final FeedbackRepository repository;

    public AppFeedbackViewModel(FeedbackRepository feedbackRepository) {
        this.repository = feedbackRepository;
        // Two-digit month, day and year, then 12-hour time with an AM/PM marker; it is formatted
        // with Locale.US so the marker text does not follow the device locale.
        this.dateFormat = "MM/dd/yy, hh:mm a";
        new MutableLiveData<>(Boolean.FALSE);
        this._uiState = StateFlowKt.MutableStateFlow(new AppFeedbackUiState(false, false, false, false));
    }

    /**
     * Sends the rating and comment through the feedback e-mail; success marks the feedback
     * submitted (AppFeedbackSubmitContinuation), a failure only ends the loading.
     */
    public final void makeSubmitFeedbackRequest(String comment, String rating) {
        // Mask 7 keeps fromAppFeedback, isFeedbackSubmitted and showSuccessMessage, and sets
        // showLoading true before the request starts.
        _uiState.setValue(AppFeedbackUiState.copy$default(_uiState.getValue(), false, false, true, 7));
        // The body has three lines: rating, comment and send time; a null rating or comment
        // appears as the text null.
        String body = "Rating: " + rating + "\nComment: " + comment
                + "\nSent: " + new SimpleDateFormat(dateFormat, Locale.US).format(new Date());
        repository.sendFeedbackEmail(null, null, "App Feedback", body,
                () -> {
                    // Runs the continuation body directly with no parent continuation, so the
                    // state update happens on whatever thread calls this callback.
                    new AppFeedbackSubmitContinuation(this, null).invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                },
                () -> {
                    // Same mask 7 as the loading step but with showLoading false, so only the
                    // loading flag changes.
                    _uiState.setValue(AppFeedbackUiState.copy$default(_uiState.getValue(), false, false, false, 7));
                    return Unit.INSTANCE;
                },
                true);
    }

    /**
     * Immutable value for the four flags; equals, hashCode and toString cover all four fields in
     * constructor order.
     */
    public final static class AppFeedbackUiState {
        public final boolean fromAppFeedback;
        public final boolean isFeedbackSubmitted;
        public final boolean showLoading;
        public final boolean showSuccessMessage;

        public AppFeedbackUiState(boolean fromAppFeedback, boolean isFeedbackSubmitted, boolean showSuccessMessage, boolean showLoading) {
            this.fromAppFeedback = fromAppFeedback;
            this.isFeedbackSubmitted = isFeedbackSubmitted;
            this.showSuccessMessage = showSuccessMessage;
            this.showLoading = showLoading;
        }

        public AppFeedbackUiState() {
            this(false, false, false, false);
        }

        // Bits set in mask keep the current value; showSuccessMessage is reset unless bit 4 is set
        public static AppFeedbackUiState copy$default(AppFeedbackUiState appFeedbackUiState, boolean fromAppFeedback, boolean isFeedbackSubmitted, boolean showLoading, int mask) {
            // Bit 1 keeps fromAppFeedback, bit 2 keeps isFeedbackSubmitted, bit 4 keeps
            // showSuccessMessage and bit 8 keeps showLoading; for clear bits the argument is used.
            // The parameter order (fromAppFeedback, isFeedbackSubmitted, showLoading) differs from
            // the constructor's, which puts showSuccessMessage third.
            if ((mask & 1) != 0) {
                fromAppFeedback = appFeedbackUiState.fromAppFeedback;
            }
            if ((mask & 2) != 0) {
                isFeedbackSubmitted = appFeedbackUiState.isFeedbackSubmitted;
            }
            // showSuccessMessage has no parameter, so it can only be carried over through bit 4 or
            // set to false.
            boolean showSuccessMessage = false;
            if ((mask & 4) != 0) {
                showSuccessMessage = appFeedbackUiState.showSuccessMessage;
            }
            if ((mask & 8) != 0) {
                showLoading = appFeedbackUiState.showLoading;
            }
            return new AppFeedbackUiState(fromAppFeedback, isFeedbackSubmitted, showSuccessMessage, showLoading);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppFeedbackUiState)) {
                return false;
            }
            AppFeedbackUiState appFeedbackUiState = (AppFeedbackUiState) obj;
            if (this.fromAppFeedback != appFeedbackUiState.fromAppFeedback) {
                return false;
            }
            if (this.isFeedbackSubmitted != appFeedbackUiState.isFeedbackSubmitted) {
                return false;
            }
            return this.showSuccessMessage == appFeedbackUiState.showSuccessMessage ? this.showLoading == appFeedbackUiState.showLoading : false;
        }

        @Override
        public final int hashCode() {
            // Computes ((fromAppFeedback*31 + isFeedbackSubmitted)*31 + showSuccessMessage)*31 +
            // showLoading, with Boolean.hashCode giving 1231 for true and 1237 for false.
            return Boolean.hashCode(this.showLoading) + (Boolean.hashCode(this.showSuccessMessage) + (Boolean.hashCode(this.isFeedbackSubmitted) + Boolean.hashCode(this.fromAppFeedback) * 31) * 31) * 31;
        }

        @Override
        public final String toString() {
            return "AppFeedbackUiState(fromAppFeedback=" + this.fromAppFeedback + ", isFeedbackSubmitted=" + this.isFeedbackSubmitted + ", showSuccessMessage=" + this.showSuccessMessage + ", showLoading=" + this.showLoading + ")";
        }
    }

}
