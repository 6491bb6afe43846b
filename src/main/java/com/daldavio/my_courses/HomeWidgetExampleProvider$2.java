package com.daldavio.my_courses;

import d.a.d.z.a;

import java.util.HashMap;
import java.util.List;

/**
 * The subclass keeps HashMap<Long, List<? extends Task>> readable at runtime from its generic
 * superclass.
 */
public final class HomeWidgetExampleProvider$2 extends a<HashMap<Long, List<? extends Task>>> {
}
