/*
 * Uses reflection over two generated R classes to check resources. Every id constant, apart from
 * those in styleable, must resolve to the app package under its own type and name. Any type that
 * holds a single value must also yield that value. Every styleable int array must hold the attr id
 * at each of its index constants, with no slot left uncounted. Finally, the AdsAttrs attributes
 * are read back through obtainStyledAttributes.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    /**
     * Both classes are checked against the single app package name, so their ids must all live in
     * the app's resource table.
     */
    private static final List<Class<?>> R_CLASSES =
            Arrays.asList(R.class, com.google.android.gms.ads.impl.R.class);

    /** Types whose entries hold no single value to read. */
    private static final List<String> BAG_TYPES = Arrays.asList("attr", "id", "style");

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesTheAppResourceOfItsTypeAndName() throws Exception {
        Resources resources = context.getResources();
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getClasses()) {
                String typeName = type.getSimpleName();
                // styleable holds arrays and indexes, not resource ids, and is covered by the
                // second test.
                if (typeName.equals("styleable")) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    // Style resources are named with dots, so a field named A_B is looked up as
                    // A.B; every underscore in a style field is converted this way.
                    String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
                    assertEquals(context.getPackageName() + ":" + typeName + "/" + name, resources.getResourceName(id));
                    if (!BAG_TYPES.contains(typeName)) {
                        // With resolveRefs true, this throws NotFoundException when the id has no
                        // value; only that existence is checked, and the result is discarded.
                        resources.getValue(id, new TypedValue(), true);
                    }
                }
            }
        }
    }

    @Test
    public void everyStyleableHoldsTheAttrsOfItsIndexConstants() throws Exception {
        for (Class<?> r : R_CLASSES) {
            // Nested classes are loaded by binary name, joined with $.
            Class<?> styleable = Class.forName(r.getName() + "$styleable");
            Class<?> attr = Class.forName(r.getName() + "$attr");
            for (Field array : styleable.getFields()) {
                if (array.getType() != int[].class) {
                    continue;
                }
                int[] attrs = (int[]) array.get(null);
                int indexes = 0;
                for (Field index : styleable.getFields()) {
                    // An index constant is named after its array plus an underscore plus the attr
                    // name, e.g. AdsAttrs_adSize refers to attr adSize.
                    if (index.getType() == int.class && index.getName().startsWith(array.getName() + "_")) {
                        String attrName = index.getName().substring(array.getName().length() + 1);
                        // The index picks the slot, and that slot must hold the id of the attr
                        // named in the constant.
                        assertEquals(index.getName(), attr.getField(attrName).getInt(null), attrs[index.getInt(null)]);
                        indexes++;
                    }
                }
                // Matching the count to the length means each slot has an index constant pointing
                // at it.
                assertEquals(array.getName(), indexes, attrs.length);
            }
        }
    }

    @Test
    public void adViewAttributesAreReadThroughAdsAttrs() {
        // Values are given as raw strings, and the assertions expect them back unchanged.
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adSizes, "BANNER,FULL_BANNER")
                .addAttribute(R.attr.adUnitId, "unit-1")
                .build();
        TypedArray values = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", values.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,FULL_BANNER", values.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit-1", values.getString(R.styleable.AdsAttrs_adUnitId));
        // Returns the TypedArray to the framework once the reads are done.
        values.recycle();
    }
}
