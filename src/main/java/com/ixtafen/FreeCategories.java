package com.ixtafen;

import java.util.Arrays;
import java.util.List;

/**
 * Names of the categories whose works are free to paint.
 */
public class FreeCategories {

  public static final List<String> NAMES = Arrays.asList("Animals");
}
