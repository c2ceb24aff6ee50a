/*
 * Turns one parsed in-app widget description into an Android view. It picks a widget-specific
 * builder by view type, then applies the settings every widget shares. build() hands creation to
 * the matching widget class, then sets the offset view id, clickability, focus navigation and
 * focusability from the widget style, and finally attaches actions through addActionToWidget().
 * Focusable widgets also get a focus listener that installs a key listener when they gain focus
 * and updates text size on every focus change. All helpers read the same WidgetBuilderMeta for the
 * SDK instance, context and payload.
 */
package com.moengage.inapp.internal.engine.builder

import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.addAction
import com.moengage.inapp.internal.engine.addNextFocusToTheView
import com.moengage.inapp.internal.engine.setOnKeyListener
import com.moengage.inapp.internal.engine.updateTextSizeOnFocusChange
import com.moengage.inapp.internal.engine.builder.widgets.ButtonWidget
import com.moengage.inapp.internal.engine.builder.widgets.CloseButtonWidget
import com.moengage.inapp.internal.engine.builder.widgets.ImageWidget
import com.moengage.inapp.internal.engine.builder.widgets.RatingWidget
import com.moengage.inapp.internal.engine.builder.widgets.TextWidget
import com.moengage.inapp.internal.engine.builder.widgets.VideoWidget
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import java.io.IOException

/**
 * This class will process all the [InAppWidget] Meta to generate the Views.
 */
internal class WidgetBuilder(
    private val widgetBuilderMeta: WidgetBuilderMeta,
) {
    /**
     * Prefix put in front of every log message from this class.
     */
    private val tag = "InApp_8.7.0_WidgetBuilder"

    /**
     * Builds the view for one widget. Exceptions thrown by the widget classes are not caught here
     * and reach the caller. The when has no else branch, so it covers every ViewType and a new
     * enum value needs a new branch. A widget with id 7 ends up with view id 30007.
     */
    @Throws(
        ImageNotFoundException::class,
        CouldNotCreateViewException::class,
        VideoNotFoundException::class,
        IOException::class
    )
    fun build(
        widget: InAppWidget,
        parentOrientation: Orientation,
        primaryContainer: RelativeLayout,
        toExclude: ViewDimension,
        inAppView: View,
        updateStartFocusView: (view: View) -> Unit
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createWidget() : Creating widget:$widget"
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createWidget() : toExclude: $toExclude"
        }
        val view = when (widget.viewType) {
            // TEXT and FEEDBACK_TEXT share one builder. RATING and CUSTOM_RATING below share
            // RatingWidget and differ only in the type passed to it.
            ViewType.TEXT, ViewType.FEEDBACK_TEXT ->
                TextWidget(widgetBuilderMeta, updateStartFocusView)
                    .create(widget, parentOrientation, toExclude)

            ViewType.IMAGE ->
                ImageWidget(widgetBuilderMeta, primaryContainer)
                    .create(widget, parentOrientation, toExclude)

            ViewType.BUTTON ->
                ButtonWidget(widgetBuilderMeta, updateStartFocusView)
                    .create(widget, parentOrientation, toExclude)

            ViewType.RATING -> RatingWidget(widgetBuilderMeta, ViewType.RATING, inAppView)
                .create(widget, parentOrientation, toExclude)

            ViewType.VIDEO ->
                VideoWidget(widgetBuilderMeta, primaryContainer)
                    .create(widget, parentOrientation, toExclude)

            ViewType.CUSTOM_RATING -> RatingWidget(widgetBuilderMeta, ViewType.CUSTOM_RATING, inAppView)
                .create(widget, parentOrientation, toExclude)

            ViewType.CLOSE_BUTTON -> CloseButtonWidget(widgetBuilderMeta)
                .create(widget, parentOrientation, toExclude)
        }
        // widget views are given ids offset from the widget id
        view.id = widget.id + 30000
        view.isClickable = true
        // Applies the widget's configured next-focus targets to the new view.
        addNextFocusToTheView(widgetBuilderMeta.sdkInstance, view, widget.nextFocusNavigation)

        // Both flags follow the style, so focus works the same for key navigation and touch.
        // addActionToWidget() reads isFocusable afterwards, so this must run before it.
        val isFocusable = widget.component.style.isFocusable
        view.isFocusable = isFocusable
        view.isFocusableInTouchMode = isFocusable
        addActionToWidget(view, widget, inAppView)
        return view
    }

    /**
     * This function will add action to the [widgetView]
     * @param widgetView: Widget view on which the action should be added.
     * @param inAppWidget: Meta information of widget to be rendered.
     * @param inAppView: View on which this widget will be added.
     */
    private fun addActionToWidget(widgetView: View, inAppWidget: InAppWidget, inAppView: View) {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag addActionToWidget() : adding action to inAppWidget:$inAppWidget"
        }
        // Actions are attached to every widget, whether or not it is focusable, with the in-app
        // payload passed along to the action handling.
        addAction(
            widgetBuilderMeta.sdkInstance,
            widgetView,
            inAppWidget.actions,
            inAppView,
            widgetBuilderMeta.payload
        )
        // Only focusable views get the listener, because a view that cannot take focus never sees
        // focus changes.
        if (widgetView.isFocusable) {
            widgetBuilderMeta.sdkInstance.logger.log {
                "$tag addActionToWidget() : adding focus change listener"
            }
            widgetView.setOnFocusChangeListener { view, hasFocus ->
                try {
                    widgetBuilderMeta.sdkInstance.logger.log {
                        "$tag onFocusChange() : hasFocus: $hasFocus"
                    }
                    // The key listener is installed again each time the view gains focus. Losing
                    // focus does not remove it.
                    if (hasFocus) {
                        setOnKeyListener(
                            context = widgetBuilderMeta.context,
                            sdkInstance = widgetBuilderMeta.sdkInstance,
                            view = view,
                            inAppView = inAppView,
                            inAppPayload = widgetBuilderMeta.payload
                        )
                    }
                    // Runs on both gaining and losing focus, and hasFocus tells the helper which
                    // case applies.
                    updateTextSizeOnFocusChange(
                        sdkInstance = widgetBuilderMeta.sdkInstance,
                        view = view,
                        inAppWidget = inAppWidget,
                        hasFocus = hasFocus
                    )
                } catch (throwable: Throwable) {
                    // Failures inside the listener are logged, not rethrown, so they do not escape
                    // into the framework's focus dispatch.
                    widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, throwable) {
                        "$tag onFocusChange() :"
                    }
                }
            }
        }
    }
}
