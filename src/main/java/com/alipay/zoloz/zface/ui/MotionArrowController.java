/*
 * Drives the head-motion guide of a liveness check: a start ball that slides along an arrow toward
 * an end ball, and a success ball shown once a head action is done. onEvent follows the
 * presenter's action list, picks the current action, records stage events through the presenter
 * and, for head actions, lays out the arrow. onFrameState then moves the start ball in proportion
 * to the face state's ballProgress. When a head action that is not the last completes, the
 * presenter is paused and ActionResetTask shows the success ball; PresenterResumeTask later clears
 * it and resumes. onActivityReady must run first, since the drawing methods use the views it looks
 * up.
 */
package com.alipay.zoloz.zface.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.utils.StringUtil;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;
import com.alipay.zoloz.zface.util.MainThreadUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MotionArrowController extends BaseUiController {
    private ImageView arrowView;
    private ImageView ballStartView;
    private ImageView ballEndView;
    private ImageView ballSuccessView;

    /**
     * Set on the first good face state so detectCondEnd and poseStart are recorded once; nothing
     * in this class sets it back to false.
     */
    private boolean hasStarted = false;
    /**
     * The action now in progress, also read by ActionResetTask. It is null before any selection,
     * after a bad face state and when a new challenge starts.
     */
    LivenessAction currentAction = null;
    /**
     * -1 until the first event that carries a result index.
     */
    private int currentIndex = -1;
    /**
     * Last ballProgress applied to the start ball; reset to 0 when the face is lost or a new
     * challenge starts.
     */
    private float ballProgress = 0;
    /**
     * Full travel of the start ball on each edge, set by layoutArrow. It is null until then, so
     * frame updates do not move the ball before an arrow is laid out.
     */
    private Rect ballShiftRect;
    /**
     * These sizes are measured lazily by measureBalls; 0 means not measured yet.
     */
    private int arrowLength = 0;
    private int endBallSize = 0;
    private int successBallSize = 0;

    public MotionArrowController() {
    }

    @Override
    public void onActivityReady(ZFaceGroupActivity activity) {
        this.arrowView = (ImageView) activity.findViewById(R.id.zface_arrow);
        this.ballStartView = (ImageView) activity.findViewById(R.id.zface_ball_start);
        this.ballEndView = (ImageView) activity.findViewById(R.id.zface_ball_end);
        this.ballSuccessView = (ImageView) activity.findViewById(R.id.zface_ball_success);
    }

    @Override
    public void onFrameState(FrameStateData frameStateData) {
        // Frame states are ignored while the presenter is paused, for example during the
        // success-ball pause after a head action, or while the activity shows a frame.
        if (this.presenter != null && !this.presenter.isPaused() && !this.activity.mIsShowFrame) {
            BioLog.i("BodyMotionView", "state = " + frameStateData.tgFaceState + "attr =" + frameStateData.attr + " mBallShiftRect: " + ballShiftRect);
            if (frameStateData.tgFaceState.hasFace && frameStateData.tgFaceState.isGoodState()) {
                this.activity.mAlgorithmScheduleProgressBar.showProgress(frameStateData.tgFaceState.progress);
                if (!this.hasStarted) {
                    this.hasStarted = true;
                    this.presenter.recordStage("detectCondEnd");
                    this.presenter.recordStage("poseStart");
                }

                if (this.isHeadAction() && this.ballShiftRect != null) {
                    float deltaProgress = frameStateData.tgFaceState.ballProgress;
                    float previousProgress = this.ballProgress;
                    // The arrow is shown only while the ball is in its first half; from a progress
                    // of 0.5 on it is hidden.
                    if (frameStateData.tgFaceState.ballProgress >= 0.5D) {
                        this.arrowView.setVisibility(View.GONE);
                    } else {
                        this.arrowView.setVisibility(View.VISIBLE);
                    }

                    BioLog.i("BodyMotionView", "ballProgress = " + frameStateData.tgFaceState.ballProgress + " previousProgress = " + this.ballProgress + " move = " + (deltaProgress - previousProgress));
                    this.ballProgress = frameStateData.tgFaceState.ballProgress;
                    // Each edge of ballShiftRect is scaled by the progress before setBallMargins
                    // halves it. With a bottom shift of 260 and a progress of 0.5, the start ball
                    // gets a bottom margin of 130 / 2 = 65.
                    this.setBallMargins(this.ballStartView, (int) (this.ballShiftRect.left * this.ballProgress), (int) (this.ballShiftRect.top * this.ballProgress), (int) (this.ballShiftRect.right * this.ballProgress), (int) (this.ballShiftRect.bottom * this.ballProgress));
                }
            } else {
                // Losing the face or a bad state drops the current action and clears the guide.
                // The arrow comes back only after the next action-select event lays it out again.
                this.ballProgress = 0.0F;
                this.currentAction = null;
                this.resetBallAndArrow();
                this.dismissBallAndArrow();
                this.activity.mAlgorithmScheduleProgressBar.showProgress(0.0F, 50, true);
            }

        }
    }

    @Override
    public void onEvent(int eventType, Map<String, Object> eventExt) {
        // eventExt is logged before any check, so it must be non-null.
        BioLog.i("BodyMotionView", "route|onEvent:" + eventType + eventExt.toString());
        List actionInfos = this.presenter.getLivenessActions();
        // This branch selects the current action. The "result" extra must be a decimal string and
        // is matched against each action's getIndex(); if no action matches, currentAction keeps
        // its previous value.
        if (eventType == -14) {
            this.currentIndex = Integer.parseInt((String) eventExt.get("result"));
            Iterator actionIterator = actionInfos.iterator();

            while (actionIterator.hasNext()) {
                LivenessAction action = (LivenessAction) actionIterator.next();
                if (action.getIndex() == this.currentIndex) {
                    this.currentAction = action;
                    break;
                }
            }

            if (this.isHeadAction()) {
                // Head-action tags append the orientation, e.g. orientation 9 gives the name
                // followed by "9", so recorded events tell head directions apart.
                this.currentAction.tag=this.currentAction.name+ Integer.toString(this.currentAction.getOrientation());
            } else if (this.currentAction != null) {
                this.currentAction.tag=this.currentAction.name;
            }

            // posDetectEnd records the action's index as seq and the tag as name.
            if (this.presenter != null && this.currentAction != null) {
                BioLog.i("BodyMotionView", "currentActionName =" + this.currentAction.name + "orientation = " + this.currentAction.getOrientation());
                HashMap posParams = new HashMap();
                posParams.clear();
                posParams.put("seq", Integer.toString(this.currentAction.index));
                posParams.put("name", this.currentAction.tag);
                posParams.put("posResult", "Success");
                this.presenter.recordEvent("posDetectEnd", posParams);
            }

            // A non-head action hides the guide. A head action first clears the old layout, then
            // draws the arrow for its orientation.
            if (!this.isHeadAction()) {
                this.dismissBallAndArrow();
            } else {
                this.resetBallAndArrow();
                if (this.currentAction != null) {
                    this.layoutArrow(this.currentAction.getOrientation());
                }
            }
        } else if (eventType != -11) {
            // This branch starts a new challenge. The current action is cleared, and "result" is
            // used both as seq and as a list position in actionInfos.
            if (eventType == -10) {
                this.ballProgress = 0.0F;
                this.currentAction = null;
                this.currentIndex = Integer.parseInt((String) eventExt.get("result"));
                // Every action adds its name and an underscore, and a head action adds its
                // orientation before the underscore. For example, a head action with orientation 3
                // followed by another action gives name3_ then name_.
                StringBuilder actionNames = new StringBuilder();
                Iterator nameIterator = actionInfos.iterator();

                while (nameIterator.hasNext()) {
                    LivenessAction action = (LivenessAction) nameIterator.next();
                    if (action.getName().equals(LivenessAction.ACTION_HEAD)) {
                        actionNames.append(action.name).append(action.getOrientation()).append("_");
                    } else {
                        actionNames.append(action.name).append("_");
                    }
                }

                if (this.presenter != null) {
                    HashMap challengeParams = new HashMap();
                    // The start of the whole liveness check, with the action count and the joined
                    // names, is recorded only for challenge 0.
                    if (this.currentIndex == 0) {
                        challengeParams.put("challengeCount", Integer.toString(actionInfos.size()));
                        challengeParams.put("challengeItems", String.valueOf(actionNames));
                        this.presenter.recordEvent("livenessDetectStart", challengeParams);
                    }

                    challengeParams.clear();
                    challengeParams.put("seq", Integer.toString(this.currentIndex));
                    // An index outside the list makes get throw IndexOutOfBoundsException.
                    challengeParams.put("name", ((LivenessAction) actionInfos.get(this.currentIndex)).name);
                    this.presenter.recordEvent("challengeStart", challengeParams);
                }
            }
        } else {
            // The remaining branch completes the current action. motionEnd and challengeEnd share
            // one map, whose motionResult entry is swapped for challengeResult between the two
            // records.
            if (this.presenter != null && this.currentAction != null) {
                HashMap resultParams = new HashMap();
                resultParams.clear();
                resultParams.put("seq", Integer.toString(this.currentAction.index));
                resultParams.put("name", this.currentAction.tag);
                resultParams.put("motionResult", "Success");
                this.presenter.recordEvent("motionEnd", resultParams);
                resultParams.remove("motionResult");
                resultParams.put("challengeResult", "Success");
                this.presenter.recordEvent("challengeEnd", resultParams);
                // livenessDetectEnd is recorded only when the action's index equals the last list
                // position, e.g. index 2 of 3 actions.
                if (this.currentAction.index == actionInfos.size() - 1) {
                    resultParams.clear();
                    resultParams.put("livenessActionResult", "Success");
                    this.presenter.recordEvent("livenessDetectEnd", resultParams);
                }
            }

            // Only a head action that is not the last pauses the presenter and shows the success
            // ball; for the last action this method changes no views.
            if (this.isHeadAction() && this.currentAction.index != actionInfos.size() - 1) {
                if (this.presenter != null) {
                    this.presenter.pause();
                }

                // ActionResetTask changes views, so it is run on the main thread.
                MainThreadUtils.runOnMainThread(new ActionResetTask(this));
            }
        }

    }

    // Caches the progress bar height as arrow length and the heights of the end and success balls.
    private void measureBalls() {
        // A zero value means not measured yet, so measuring repeats on later calls until the view
        // reports a non-zero visible height.
        if (this.arrowLength == 0) {
            Rect rootVisibleRect = new Rect();
            this.activity.mAlgorithmScheduleProgressBar.getGlobalVisibleRect(rootVisibleRect);
            this.arrowLength = rootVisibleRect.bottom - rootVisibleRect.top;
        }

        Rect ballVisibleRect;
        // Both ball sizes are measured again together while either one is still 0.
        if (this.successBallSize == 0 || this.endBallSize == 0) {
            ballVisibleRect = new Rect();
            this.ballSuccessView.getGlobalVisibleRect(ballVisibleRect);
            this.successBallSize = ballVisibleRect.bottom - ballVisibleRect.top;
            ballVisibleRect = new Rect();
            this.ballEndView.getGlobalVisibleRect(ballVisibleRect);
            this.endBallSize = ballVisibleRect.bottom - ballVisibleRect.top;
        }

    }

    private boolean isHeadAction() {
        return this.currentAction != null && !StringUtil.isNullorEmpty(this.currentAction.getName()) && this.currentAction.getName().equals(LivenessAction.ACTION_HEAD);
    }

    private void layoutArrow(int orientation) {
        this.measureBalls();
        // Each orientation puts the end ball a full arrowLength away on one edge, rotates the
        // arrow toward it and offsets the arrow by half that. Any orientation other than 0, 3, 6
        // or 9 changes no layout and leaves ballShiftRect as it was, yet the balls and arrow are
        // still made visible.
        switch (orientation) {
            case 0:
                this.setBallMargins(this.ballEndView, 0, 0, 0, this.arrowLength);
                this.arrowView.setRotation(270.0F);
                this.setBallMargins(this.arrowView, 0, 0, 0, this.arrowLength / 2);
                // With arrowLength 300 and endBallSize 40, the end ball gets a bottom margin of
                // 150 and the arrow 75. The start ball may travel 260, stopping short of the end
                // ball; orientations 3 and 9 do not subtract endBallSize.
                this.ballShiftRect = new Rect(0, 0, 0, this.arrowLength - this.endBallSize);
                break;
            case 3:
                this.setBallMargins(this.ballEndView, this.arrowLength, 0, 0, 0);
                this.arrowView.setRotation(0.0F);
                this.setBallMargins(this.arrowView, this.arrowLength / 2, 0, 0, 0);
                this.ballShiftRect = new Rect(this.arrowLength, 0, 0, 0);
                break;
            case 6:
                this.setBallMargins(this.ballEndView, 0, this.arrowLength, 0, 0);
                this.arrowView.setRotation(90.0F);
                this.setBallMargins(this.arrowView, 0, this.arrowLength / 2, 0, 0);
                this.ballShiftRect = new Rect(0, this.arrowLength - this.endBallSize, 0, 0);
                break;
            case 9:
                this.setBallMargins(this.ballEndView, 0, 0, this.arrowLength, 0);
                this.arrowView.setRotation(180.0F);
                this.setBallMargins(this.arrowView, 0, 0, this.arrowLength / 2, 0);
                this.ballShiftRect = new Rect(0, 0, this.arrowLength, 0);
        }

        this.ballStartView.setVisibility(View.VISIBLE);
        this.ballEndView.setVisibility(View.VISIBLE);

        BioLog.i("JordanmArrowImageView.setVisibility(View.VISIBLE) setBallAndArrowInitLocation ");
        this.arrowView.setVisibility(View.VISIBLE);
    }

    /**
     * Puts every ball back at zero margins and the arrow at rotation 0, but leaves the start, end
     * and arrow visibility unchanged. Callers pair it with dismissBallAndArrow to clear fully, or
     * use it alone before layoutArrow.
     */
    final void resetBallAndArrow() {
        this.setBallMargins(this.ballStartView, 0, 0, 0, 0);
        this.setBallMargins(this.ballEndView, 0, 0, 0, 0);
        this.setBallMargins(this.ballSuccessView, 0, 0, 0, 0);
        this.ballSuccessView.setVisibility(View.INVISIBLE);
        this.arrowView.setRotation(0.0F);
    }

    final void dismissBallAndArrow() {
        BioLog.i("BodyMotionView", "dismissBallAndArrow");
        this.ballStartView.setVisibility(View.INVISIBLE);
        this.ballEndView.setVisibility(View.INVISIBLE);
        this.arrowView.setVisibility(View.GONE);
        if (this.ballSuccessView.getVisibility() == View.VISIBLE) {
            this.ballSuccessView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hides the guide and places the success ball where the end ball stood, a full arrowLength
     * away on the matching edge; orientations other than 0, 3, 6 and 9 change nothing. It uses the
     * arrowLength measured earlier by layoutArrow, and with a length of 0 the success ball sits at
     * zero margins.
     */
    void showSuccessBall(int orientation) {
        switch (orientation) {
            case 0:
            case 6:
                this.setBallMargins(this.ballEndView, 0, 0, 0, 0);
                this.setBallMargins(this.ballStartView, 0, 0, 0, 0);
                this.ballStartView.setVisibility(View.INVISIBLE);
                this.ballEndView.setVisibility(View.INVISIBLE);
                this.arrowView.setVisibility(View.GONE);
                if (orientation == 6) {
                    this.setBallMargins(this.ballSuccessView, 0, this.arrowLength, 0, 0);
                } else {
                    this.setBallMargins(this.ballSuccessView, 0, 0, 0, this.arrowLength);
                }

                this.ballSuccessView.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 9:
                this.setBallMargins(this.ballEndView, 0, 0, 0, 0);
                this.setBallMargins(this.ballStartView, 0, 0, 0, 0);
                this.ballStartView.setVisibility(View.INVISIBLE);
                this.ballEndView.setVisibility(View.INVISIBLE);
                this.arrowView.setVisibility(View.GONE);
                if (orientation == 9) {
                    this.setBallMargins(this.ballSuccessView, 0, 0, this.arrowLength, 0);
                } else {
                    this.setBallMargins(this.ballSuccessView, this.arrowLength, 0, 0, 0);
                }

                this.ballSuccessView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every margin is halved with integer division, e.g. 301 becomes 150, so callers pass the full
     * distance. The view's layout params must be FrameLayout.LayoutParams or the cast throws.
     */
    private void setBallMargins(ImageView ballView, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        FrameLayout.LayoutParams ballViewLayoutParams = (FrameLayout.LayoutParams) ballView.getLayoutParams();
        ballViewLayoutParams.leftMargin = leftMargin / 2;
        ballViewLayoutParams.rightMargin = rightMargin / 2;
        ballViewLayoutParams.topMargin = topMargin / 2;
        ballViewLayoutParams.bottomMargin = bottomMargin / 2;
        ballView.setLayoutParams(ballViewLayoutParams);
    }
}
