/*
 * Gson type token for parsing JSON into a map from Long keys to Task lists.
 */
package com.daldavio.my_courses;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public final class TasksByDayToken extends TypeToken<HashMap<Long, List<? extends Task>>> {
}
