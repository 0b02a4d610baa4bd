/* Stand-in for the photofilters library: a small working replacement written for this project. */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

/** A small pack of ready-made filters (no "none" entry). context is not used. */
public class FilterPack {
    /**
     * Only six filters here, built from brightness, contrast, saturation and colour overlay steps;
     * the library's pack holds more filters and builds them largely from tone curves.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();

        Filter struck = new Filter("Struck");
        struck.addSubFilter(new ContrastSubFilter(1.3f));
        struck.addSubFilter(new SaturationSubfilter(1.3f));
        filters.add(struck);

        Filter clarendon = new Filter("Clarendon");
        clarendon.addSubFilter(new BrightnessSubFilter(10));
        clarendon.addSubFilter(new ContrastSubFilter(1.2f));
        clarendon.addSubFilter(new ColorOverlaySubFilter(30, 0f, 0.2f, 0.4f));
        filters.add(clarendon);

        Filter oldMan = new Filter("OldMan");
        oldMan.addSubFilter(new SaturationSubfilter(0.2f));
        oldMan.addSubFilter(new ColorOverlaySubFilter(40, 0.5f, 0.3f, 0f));
        oldMan.addSubFilter(new ContrastSubFilter(0.9f));
        filters.add(oldMan);

        Filter mars = new Filter("Mars");
        mars.addSubFilter(new ColorOverlaySubFilter(50, 0.6f, 0.1f, 0f));
        mars.addSubFilter(new ContrastSubFilter(1.1f));
        filters.add(mars);

        Filter rise = new Filter("Rise");
        rise.addSubFilter(new BrightnessSubFilter(25));
        rise.addSubFilter(new SaturationSubfilter(0.9f));
        rise.addSubFilter(new ColorOverlaySubFilter(20, 0.3f, 0.2f, 0.1f));
        filters.add(rise);

        Filter april = new Filter("April");
        april.addSubFilter(new BrightnessSubFilter(10));
        april.addSubFilter(new SaturationSubfilter(1.2f));
        april.addSubFilter(new ColorOverlaySubFilter(25, 0.3f, 0f, 0.2f));
        filters.add(april);

        return filters;
    }
}
