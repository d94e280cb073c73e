/*
 * Checks Zakat's total and its data-entered flag. The amount setters are found by reflection, each
 * set to 1, and counted, so adding or removing an amount field changes the count of 28. The total
 * is then checked before and after two amounts change.
 */
package com.selsavel.android.muslimandquranpro.data.model.zakat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ZakatTest {
    @Test
    public void totalIsEveryAssetLessEveryLiability() throws Exception {
        // One of each of the 22 assets and 6 liabilities that the zakat screen takes in.
        Zakat zakat = new Zakat();
        // These hold results, not amounts entered, so they stay unset.
        List<String> results = Arrays.asList("setTotalAssets", "setZakatDue", "setNisab");
        int amounts = 0;
        for (Method setter : Zakat.class.getMethods()) {
            // Only setters taking a boxed Double match; one taking a primitive double would not be
            // counted.
            if (setter.getName().startsWith("set") && Arrays.equals(setter.getParameterTypes(), new Class[]{Double.class})
                    && !results.contains(setter.getName())) {
                setter.invoke(zakat, 1.0);
                amounts++;
            }
        }
        assertEquals(28, amounts);
        zakat.calculateTotalAssets();
        // 22 assets at 1 less 6 liabilities at 1 gives 16.
        assertEquals(16.0, zakat.getTotalAssets(), 0);
        zakat.setCashInHand(0.0);
        zakat.setDebtToOthers(20.0);
        zakat.calculateTotalAssets();
        // The assets now sum to 21; the liabilities are 5 plus 20, or 25; 21 − 25 = −4.
        assertEquals(-4.0, zakat.getTotalAssets(), 0);
    }

    @Test
    public void aRecordHoldsDataOnceAnAmountOrResultIsSetButNotForNisab() {
        Zakat zakat = new Zakat();
        assertFalse(zakat.isDataEntered());
        // Setting the nisab alone still leaves the record empty.
        zakat.setNisab(612.36);
        assertFalse(zakat.isDataEntered());
        zakat.setCarPayment(300.0);
        assertTrue(zakat.isDataEntered());
    }
}
