package com.moengage.inapp.internal.model.enums

/** Compile-only stand-ins for the in-app messages SDK's model enums (see com/moengage/Absent.kt). */
enum class ViewType { TEXT, FEEDBACK_TEXT, IMAGE, BUTTON, RATING, VIDEO, CUSTOM_RATING, CLOSE_BUTTON }

enum class DisplaySize { FULLSCREEN, MINIMISED }

enum class Orientation { VERTICAL, HORIZONTAL }

enum class WidgetType { WIDGET, CONTAINER }

enum class ClosePosition { LEFT, RIGHT }

enum class RatingType { STAR }

enum class ViewAlignment

enum class InAppPosition
