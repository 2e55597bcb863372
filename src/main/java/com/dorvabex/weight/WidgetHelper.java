package com.dorvabex.weight;

/**
 * A helper for list widgets that QuestionAdapter keeps a field of. Nothing calls a member of it.
 */
public class WidgetHelper {
}
