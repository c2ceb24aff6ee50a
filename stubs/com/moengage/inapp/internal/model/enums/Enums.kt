package com.moengage.inapp.internal.model.enums

/** Stand-ins for the in-app messages SDK's model enums. */
enum class ViewType { TEXT, FEEDBACK_TEXT, IMAGE, BUTTON, RATING, VIDEO, CUSTOM_RATING, CLOSE_BUTTON }

enum class DisplaySize { FULLSCREEN, MINIMISED }

enum class Orientation { VERTICAL, HORIZONTAL }

enum class WidgetType { WIDGET, CONTAINER }

enum class ClosePosition { LEFT, RIGHT }

enum class RatingType { STAR }

/** NONE leaves the alignment to the view's default. */
enum class ViewAlignment { NONE, START, CENTER, END, TOP, BOTTOM }

/** Where a nudge sits on the screen. */
enum class InAppPosition { TOP, BOTTOM }
