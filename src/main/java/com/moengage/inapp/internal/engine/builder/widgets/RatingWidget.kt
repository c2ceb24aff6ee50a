/*
 * Builds the Android view for an in-app rating widget, choosing a standard star bar or a custom
 * icon bar from the view type given to the class. create() configures the bar from the component's
 * style and sizes it from a device-percentage width and a density-scaled height. It then applies
 * gravity, margins and a border background. Only the custom bar gets a change listener, which puts
 * the chosen icon's description into the widget's rating-change action and hands that action to
 * ActionHandler with the activity current at that moment.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.addContentToSetTextAction
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.filterRatingChangeActionFromList
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.customrating.CustomRatingComponent
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.BaseRatingStyle
import com.moengage.inapp.internal.model.style.CustomRatingStyle
import com.moengage.inapp.internal.model.style.RatingStyle
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar

/**
 * viewType picks which bar create() builds, and inAppView is the view passed to ActionHandler
 * whenever a custom rating changes.
 */
internal class RatingWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val inAppView: View,
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.7.0_RatingWidget"

    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View {

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create rating widget: $widget, viewType: $viewType"
        }

        val ratingBar: BaseRatingBar
        val style: BaseRatingStyle
        val viewDimension: ViewDimension
        // Any viewType other than RATING takes the custom branch, and each branch casts the
        // component style to its own style class, so a mismatched style throws ClassCastException.
        if (viewType == ViewType.RATING) {
            val starRatingBar = MoERatingBar(widgetBuilderMeta.context)
            val ratingStyle = widget.component.style as RatingStyle
            starRatingBar.setNumStars(ratingStyle.numberOfRatings)
            // With half steps a user can pick values such as 3.5; otherwise only whole values are
            // selectable.
            if (ratingStyle.isHalfStepAllowed) {
                starRatingBar.stepSize = 0.5f
            } else {
                starRatingBar.stepSize = 1f
            }
            starRatingBar.setColor(ratingStyle.color.getColor())

            // Height is realHeight times densityScale, truncated to an int; for example 40 at
            // densityScale 2.5 gives 100 px, while width comes from the style's percentage of the
            // device.
            viewDimension = ViewDimension(
                getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    ratingStyle
                ).width,
                (ratingStyle.realHeight * widgetBuilderMeta.densityScale).toInt()
            )
            ratingBar = starRatingBar
            style = ratingStyle
        } else {
            val customRatingBar = MoECustomRatingBar(widgetBuilderMeta.context, RatingType.STAR)
            val customRatingStyle = widget.component.style as CustomRatingStyle
            customRatingBar.setNumStars(customRatingStyle.numberOfRatings)
            // Whole steps keep the rating integral, so rating.toInt() in the listener matches an
            // icon key exactly.
            customRatingBar.stepSize = 1f

            customRatingBar.setRatingIcons((widget.component as CustomRatingComponent).ratingIcons)

            viewDimension = ViewDimension(
                getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    customRatingStyle
                ).width,
                (customRatingStyle.realHeight * widgetBuilderMeta.densityScale).toInt()
            )
            ratingBar = customRatingBar
            style = customRatingStyle
            // Only the custom bar gets a listener here; the standard star bar is returned without
            // one from this class.
            setOnCustomRatingBarChangeListener(customRatingBar, widget)
        }

        // Makes the bar accept user touches instead of only displaying a value.
        ratingBar.setIsIndicator(false)

        // For NON_INTRUSIVE templates the excluded width is subtracted in place from the computed
        // width; for example 900 minus 120 leaves 780.
        if (widgetBuilderMeta.payload.templateType == "NON_INTRUSIVE") {
            viewDimension.width -= toExclude.width
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Campaign dimensions: $viewDimension" }

        val layoutParams = LinearLayout.LayoutParams(viewDimension.width, viewDimension.height)

        layoutParams.setLayoutGravity(parentOrientation, style)

        // Margins from the style are converted against the device dimensions before being set in
        // pixels on the layout params.
        val margin = transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, style.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        ratingBar.layoutParams = layoutParams

        val shapeDrawable = GradientDrawable()
        // The border is optional; without one the default GradientDrawable is still applied as the
        // background.
        style.border?.getBorder(shapeDrawable, widgetBuilderMeta.densityScale)

        ratingBar.applyBackgroundToView(shapeDrawable)

        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }

        return ratingBar
    }

    private fun setOnCustomRatingBarChangeListener(ratingBar: MoECustomRatingBar, widget: InAppWidget) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : " }
        // The body is wrapped in try/catch so any throwable raised while handling a rating change
        // is logged instead of escaping the callback.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            try {
                widgetBuilderMeta.sdkInstance.logger.log {
                    "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating"
                }

                // If the widget has no rating-change action, the change is ignored after logging.
                val action =
                    widget.actions.filterRatingChangeActionFromList() ?: run {
                        widgetBuilderMeta.sdkInstance.logger.log {
                            "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null."
                        }
                        return@setOnRatingBarChangeListener
                    }

                // Icons are looked up by the integer rating, so 3.0 looks up 3; a rating with no
                // icon logs an error and stops before any action runs.
                val ratingIcon =
                    (widget.component as CustomRatingComponent).ratingIcons[rating.toInt()] ?: run {
                        widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR) {
                            "$tag setOnCustomRatingBarChangeListener() : " +
                                "Couldn't find rating icon for rating $rating"
                        }
                        return@setOnRatingBarChangeListener
                    }

                // The icon description is added to the action's set-text content before dispatch,
                // so those actions show text for the selected rating.
                action.actions.addContentToSetTextAction(ratingIcon.description)

                // The activity is read when the rating changes, not when the view is built; with
                // none present the action is not performed.
                val activity = InAppModuleManager.activity
                if (activity == null) {
                    widgetBuilderMeta.sdkInstance.logger.log { "$tag addAction() : Activity is null, Returning" }
                    return@setOnRatingBarChangeListener
                }
                // A new ActionHandler is created for each rating change and given the in-app view,
                // the action and the campaign payload.
                ActionHandler(activity, widgetBuilderMeta.sdkInstance)
                    .onActionPerformed(inAppView, action, widgetBuilderMeta.payload)
            } catch (t: Throwable) {
                widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, t) { " $tag setOnCustomRatingBarChangeListener() : " }
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : completed" }
    }
}
