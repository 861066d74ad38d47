package com.landetia.fire.server.rpg;

import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.Arrays;

/**
 * Smooth a raster of integers.
 */
public final class RasterSmoothingUtils {
    private RasterSmoothingUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Smooths the raster in place. A kernel of one element leaves it unchanged. Enumerated scales
     * take the most weighted class around each pixel and other scales take a weighted mean. Values
     * of at least getHighValue()+1 are passed through and 0 counts as no data. A pixel needs more
     * than 128/256 of its window weight from non-zero data, or it becomes 0.
     */
    public static void smooth(RasterImage rasterImage, DataScaleConverter dataScaleConverter, double std) {
        final int[] kernel = gaussianKernel(std);
        if(kernel.length <= 1) {
            return; // no point application
        }
        final RasterSize rasterSize = rasterImage.getSize();
        final int[] data = rasterImage.getData();
        final int[] tmp = new int[data.length];


        if(dataScaleConverter.isEnumerated()) {
            two_dim_hcl1_filter(rasterSize.getWidth(), rasterSize.getHeight(), 1, kernel.length, kernel.length, kernel, kernel, dataScaleConverter.getHighValue() + 1, data, tmp, rasterSize.getWidth(), 128);
        } else {
            two_dim_word_filter(rasterSize.getWidth(), rasterSize.getHeight(), 1, kernel.length, kernel.length, kernel, kernel, dataScaleConverter.getHighValue() + 1, data, tmp, rasterSize.getWidth(), 128);
        }
        // The filter reads neighbours from data, so results go to tmp and are copied back only
        // after the whole pass.
        System.arraycopy(tmp, 0, data, 0, data.length);
    }

    /**
     * Same filtering as above, but data is left unchanged and the result is returned as a new
     * array.
     */
    public static int[] smooth(int width, int height, DataScaleConverter dataScaleConverter, double std, final int[] data) {
        final int[] kernel = gaussianKernel(std);
        final int[] tmp = new int[data.length];
        if(kernel.length <= 1) {
            return Arrays.copyOf(data, data.length); // no point application
        }

        if(dataScaleConverter.isEnumerated()) {
            two_dim_hcl1_filter(width, height, 1, kernel.length, kernel.length, kernel, kernel, dataScaleConverter.getHighValue() + 1, data, tmp, width, 128);
        } else {
            two_dim_word_filter(width, height, 1, kernel.length, kernel.length, kernel, kernel, dataScaleConverter.getHighValue() + 1, data, tmp, width, 128);
        }
        return tmp;
    }

    /**
     * The default keeps taps until 97% of the Gaussian mass is covered.
     */
    public static int[] gaussianKernel(double std) {
        return gaussianKernel(std, 0.97);
    }

    /**
     * Returns a symmetric, odd-length kernel of weights scaled by 1000 and not normalized. A std
     * below 0.1, or a centre tap holding more than maxMass, gives the single weight {1000}. For
     * std=1 the mass is 0.384, then +2*0.242, then +2*0.060 = 0.988 > 0.97, so the kernel is {60,
     * 242, 384, 242, 60}. The half width is capped at 80 taps.
     */
    public static int[] gaussianKernel(double std, double maxMass) {
        if(maxMass < 0.5 || maxMass > 1.0) throw new IllegalArgumentException("maxMass value is out of valid range");
        final int scale = 1000;
        if(std < 0.1) {
            return new int[]{scale};
        }
        int x;
        double mass = 0;
        for (x = 0; x < 80; x++) {
            final double value = gaussAve(std, x);
            // Every tap but the centre appears twice in the kernel, once on each side.
            mass += value * (x == 0 ? 1 : 2);
            if(mass > maxMass) {
                x++; // include the element that crossed maxMass
                break;
            }
        }
        // when width is one - only one element is used
        if(x <= 1) {
            return new int[]{scale};
        }
        // Holds x taps from the centre outward, mirrored around index x-1.
        final int[] result = new int[x * 2 - 1];
        for (int i=0; i<x; i++) {
            result[x - 1 - i] = (int) Math.round(gaussAve(std, i) * scale);
            result[x - 1 + i] = (int) Math.round(gaussAve(std, i) * scale);
        }
        return result;
    }

    private static double gaussAve(double std, double x) {
        // Averages the density at five points with offsets -0.4..0.4 across one pixel. Narrow
        // kernels then follow the pixel's area rather than its centre value.
        final int samples = 2 * 2 + 1; // 5
        final int samplesPer2 = samples / 2; // integer division
        double sum = 0;
        for (int i=0; i<samples; i++) {
            final double xx = (i - samplesPer2) / (double)samples;
            sum += gauss(std, x + xx);
        }
        return sum/(double)samples;
    }

    private static double gauss(double std, double x) {
        return 1 / (Math.sqrt(2*Math.PI) * std) * Math.exp(-x*x / (2*std*std));
    }


    /**
     * Per-row state. cnum is the taps left after clipping, coef the first kernel index used and pi
     * the first contributing row. val is a passed-through masked value. asum and weight hold the
     * weighted sum and weight of non-zero samples, and uweight the weight of zero samples.
     * iStartIndexY is the first contributing row's histogram.
     */
    private static final class filter_info {
        public int cnum;
        public int coef;
        public int pi;
        public int val;
        public long asum;
        public long weight;
        public long uweight;
        public int iStartIndexY; // the compressed histogram offset index
    }

    /**
     * Separable weighted mean. Each row is first summed horizontally around the current column,
     * then those row sums are combined vertically with ycoefs_a. At the image edges the window is
     * clipped by dropping outer taps, not padded. Masked samples (>= hival_a) add no weight, and a
     * masked centre is copied out unchanged.
     */
    static void two_dim_word_filter
            (
                    int iXSize_a,       // size of image in x dir
                    int iYSize_a,       // size of image in y dir
                    int iSkip_a,        // how much to decimate
                    int iXWidth_a,      // pillbox width in x dir
                    int iYWidth_a,      // pillbox width in y dir
                    int[] xcoefs_a,     // not normalized
                    int[] ycoefs_a,     // not normalized
                    int hival_a,        // .val>=hival is untouched
                    int[] in_a,          // input buffer
                    int[] out_a,         // output should be iXSize_a/iSkip_a x iYSize_a/iSkip_a
                    int yline_a,        // line width of input (in words)
                    int iCoverage_a     // (x 256) minimum fraction of pillbox that must be used,
                                        // else 0
            )
    {
        int iXPos;
        int iYPos;
        int hxwidth; // half width in x
        int hywidth; // half width in y
        int infoend; // end of infobuffer
        int cnum; // count
        int center; // offset from start of cin for center point
        int pcin; // ponts to cin
        int pcinc; // cin increment
        int pcoef; // pointer to current start point in prime filter
        int pcout; // pointer to current cout
        int pinfo; // pointer to info (which is array)
        int ii; // edge overflow or current input value

        if (iXSize_a<=0 || iYSize_a<=0) return;

        filter_info[] info_a; // line control
        info_a = new filter_info[iYSize_a];
        for(int i=0; i<iYSize_a; i++){
            info_a[i] = new filter_info();
        }

        // The kernels are 2*h+1 long, so the half width h is also the centre tap index.
        hxwidth = iXWidth_a >> 1;
        hywidth = iYWidth_a >> 1;

        infoend = iYSize_a; /* this is basically the whole image */

        // set up info
        pinfo=0;

        // init constant line control values

        for(iYPos=0; iYPos<iYSize_a; iYPos++)
        {
            filter_info info = info_a[pinfo];

            info.cnum = iYWidth_a; // normal line
            info.coef = 0;

            // Near the top edge, the first -ii taps are skipped so the window starts at row 0 with
            // the matching coefficient.
            ii = iYPos-hywidth;
            if(ii < 0) // too big - off top of pic
            {
                info.cnum += ii;
                info.coef -= ii;
                ii = 0;
            }
            info.pi = ii;

            // Near the bottom edge, taps that would go past the last row are dropped.
            if ( (ii=iYSize_a-1-iYPos-hywidth) < 0) // off bottom
            {
                info.cnum += ii; // shorten filter
            }
            pinfo++;
        }


        for(iXPos=(iSkip_a/2); iXPos<iXSize_a; iXPos+=iSkip_a)
        {
            pcoef=0;
            pcin=iXPos-hxwidth;
            cnum=iXWidth_a;
            center=hxwidth;

            // Same clipping horizontally: pcin, pcoef and center all move right by the overshoot.
            ii=iXPos-hxwidth;
            if(ii<0) // off left
            {
                pcin-=ii; // ii is negative number
                pcoef-=ii;
                cnum+=ii;
                center+=ii;
            }
            if((ii=iXSize_a-1-iXPos-hxwidth)<0) // off right
            {
                cnum+=ii;
            }
            // Steps from just past the last sample read back to the window's first column on the
            // next line; yline_a is the row stride.
            pcinc=yline_a-cnum;


            // first make sums of columns
            for(pinfo=0; pinfo<infoend; pinfo++) /*iYSize*/
            {
                filter_info info = info_a[pinfo];

                info.val=0; // init values
                info.uweight=info.weight=info.asum=0;
                // if the center pixel is >= hival, everything in the pillbox
                // is ignored.  This is assumed to be the mask or missing values
                // for the pixel.
                if(in_a[pcin+center] >= hival_a)
                {
                    info.val = in_a[pcin+center];
                    // This row's window is not read, so a full line is skipped to keep pcin on the
                    // same column.
                    pcin += yline_a;
                }
                else
                {
                    for(int num=cnum, ps=pcoef; --num>=0; ) // sum up what's left
                    {
                        if((ii=in_a[pcin])<hival_a)
                        {
                            if(ii != 0)
                            {
                                info.weight+=xcoefs_a[ps];
                                info.asum+=xcoefs_a[ps]*ii;
                            }
                            else // ii is 0
                            {
                                info.uweight+=xcoefs_a[ps]; // 'untested-for' weight
                            }
                        } // added a non-missing value
                        pcin++;
                        ps++;
                    }
                    pcin+=pcinc; // next line
                }
            }

            // now generate for each pixel in out
            // use the info buffers previously filled
            // read out info buffers and write to out
            // in theory info buffers should start at -hywidth and end one after last
            // then we would not have to keep track of info start and info end.
            // in practice we will do decimation in this loop

            // colaspe cnum info buffers down to one: Y-dir
            pcout=(iXPos/iSkip_a);
            for(pinfo=(iSkip_a/2); pinfo<infoend; pinfo+=iSkip_a)
            {
                filter_info info = info_a[pinfo];
                // easy exit
                if(info.val!=0) // has center value from original
                {
                    // Only a masked centre sets val, so the masked value is kept as is.
                    out_a[pcout]=info.val;
                }
                // has some udata
                else
                {
                    int uweight;
                    long weight;
                    long asum=weight=uweight=0;

                    for(int num=info.cnum, ps=info.coef, pi=info.pi; --num>=0; )
                    {
                        int c = ycoefs_a[ps];  // coefficent constant from Y-info

                        filter_info yinfo = info_a[pi];
                        asum+=c*yinfo.asum;
                        weight+=c*yinfo.weight;
                        uweight+=c*yinfo.uweight;
                        pi++;
                        ps++;
                    }
                    // The non-zero weight must exceed iCoverage_a/256 of the non-zero plus zero
                    // weight. With 128, weight 600 and uweight 400 give 600 > 500, so a value is
                    // computed. Masked samples count on neither side.
                    if(weight > (iCoverage_a*(uweight+weight) >> 8) && weight!=0) // compensate for uweight
                    {
                        // Rounded division: asum 2500 and weight 1000 give 3.
                        out_a[pcout]=(int)((asum + (weight >> 1))/weight);

                        // check for rounding to exact 0, leaving invalid value
                        if(out_a[pcout]==0)
                            out_a[pcout]=1;

                        // check for rounding past hival_a
                        else if(out_a[pcout]>=hival_a)
                            out_a[pcout]=hival_a-1;
                    }
                    else
                    {
                        out_a[pcout]=0;
                    }
                }
                pcout += (yline_a/iSkip_a); // next row (yline_a/iSkip is in words)

            }
        } // end iXPos for loop
    } // end two_dim_word_filter

    /**
     * Class filter for enumerated data. Each row keeps a weighted count per class, the rows are
     * combined with ycoefs_a, and the class with the largest combined weight wins. Edges, masking,
     * zero and coverage work as in two_dim_word_filter.
     */
    static void two_dim_hcl1_filter
            (
                    int iXSize_a,       // size of image in x dir
                    int iYSize_a,       // size of image in y dir
                    int iSkip_a,        // how much to decimate
                    int iXWidth_a,      // pillbox width in x dir
                    int iYWidth_a,      // pillbox width in y dir
                    int[] xcoefs_a,     // not normalized
                    int[] ycoefs_a,     // not normalized
                    int hival_a,        // .val>=hival is untouched
                    int[] in_a,          // input buffer
                    int[] out_a,         // output should be iXSize_a/iSkip_a x iYSize_a/iSkip_a
                    int yline_a,        // line width of input (in words)
                    int iCoverage_a     // (x 256) minimum fraction of pillbox that must be used,
                    // else 0
            )
    {
        int iXPos; // position counter in X
        int iYPos; // position counter in Y
        int hxwidth; // half width in x
        int hywidth; // half width in y
        int infoend; // end of infobuffer
        int cnum; // count
        int center; // offset from start of cin for center point
        int pcin; // ponts to cin
        int pcinc; // cin increment
        int pcoef; // pointer to current start point in prime filter
        int pcout; // pointer to current cout
        int pinfo; // pointer to info (index)
        int pi;    // pointer to info.pi
        int ps;    // pointer to coef
        int num;   // remaining coefficients
        int ii;    // edge overflow or current input value
        int iClass; // class counter
        int weight;
        int uweight;
        int iOutSkip; // output skip to next row
        int pOneHistogram; // pointer to current class histogram
        int iMaxClass; // largest class in image
        /* Histogram of counts over Y-range */
        int[] pFullHistogram; // pointer to array of all class histograms
        int iCount;

        // 0 is no data, so a raster without any class of 1 or above keeps iMaxClass at 0.
        iMaxClass=0; // set to invalid

        hxwidth = iXWidth_a >> 1;
        hywidth = iYWidth_a >> 1;

        if (iXSize_a<=0 || iYSize_a<=0) return;

        filter_info[] info_a; // line control
        info_a = new filter_info[iYSize_a];
        for(int i=0; i<iYSize_a; i++){
            info_a[i] = new filter_info();
        }

        infoend = iYSize_a; /* this is basically the whole image */

        /*
         * look at all the hydrometeor classes to get the max class
         */
        for (iXPos=(iSkip_a/2); iXPos<iXSize_a; iXPos+=iSkip_a)
        {
            for (iYPos=(iSkip_a/2); iYPos<iYSize_a; iYPos+=iSkip_a)
            {
                // Finds the largest unmasked class among sampled pixels, which with iSkip_a of 1
                // is every pixel. iXSize_a is used as the row stride.
                int iIn = in_a[iXPos+iYPos*iXSize_a];
                if (iIn < hival_a && iMaxClass < iIn)
                    iMaxClass = iIn;
            }
        }
        /*
         * allocate a histogram for each class in the range across iYSize_a
         */
        pFullHistogram = new int[iYSize_a*(iMaxClass+1)];

        /*
         * set up info
         */
        pinfo=0;

        /*
         * init constant line control values
         */
        for(iYPos=0; iYPos<iYSize_a; iYPos++)
        {
            info_a[pinfo].cnum = iYWidth_a; /* normal line */
            info_a[pinfo].coef = 0;

            // The clipped first row is kept so the vertical pass can find that row's histogram.
            info_a[pinfo].iStartIndexY = iYPos - hywidth;
            if(info_a[pinfo].iStartIndexY < 0) /* too big - off top of pic */
            {
                info_a[pinfo].cnum += info_a[pinfo].iStartIndexY;
                info_a[pinfo].coef -= info_a[pinfo].iStartIndexY;
                info_a[pinfo].iStartIndexY = 0;
            }
            info_a[pinfo].pi = info_a[pinfo].iStartIndexY;

            if ( (ii=iYSize_a-1-iYPos-hywidth) < 0) /* off bottom */
            {
                info_a[pinfo].cnum += ii; /* shorten filter */
            }
            pinfo++;
        }
        iOutSkip = yline_a/iSkip_a;

        for(iXPos=(iSkip_a/2); iXPos<iXSize_a; iXPos+=iSkip_a)
        {
            pcoef=0;
            pcin=iXPos-hxwidth;
            cnum=iXWidth_a;
            center=hxwidth;

            ii=iXPos-hxwidth;
            if(ii<0) /* off left */
            {
                pcin-=ii; /* ii is negative number */
                pcoef-=ii;
                cnum+=ii;
                center+=ii;
            }
            if((ii=iXSize_a-1-iXPos-hxwidth)<0) /* off right */
            {
                cnum+=ii;
            }
            pcinc=yline_a-cnum;

            /* clear the class histograms for this column */
            Arrays.fill(pFullHistogram, 0);

            /* first make sums of columns */

            for(pinfo=pOneHistogram=0; pinfo<infoend; pinfo++, pOneHistogram+=(iMaxClass+1)) /*iYSize*/
            {
                info_a[pinfo].val=0; /* init values */
                info_a[pinfo].uweight=info_a[pinfo].weight=info_a[pinfo].asum=0;

                /* if the center pixel is >= hival_a, everything in the pillbox
                 * is ignored.  This is assumed to be the mask or missing values
                 * for the pixel.
                 */
                if(in_a[pcin+center] >= hival_a)
                {
                    info_a[pinfo].val = in_a[pcin+center];
                    pcin += yline_a;
                }
                else
                {
                    for(num=cnum, ps=pcoef; --num>=0; ) /* sum up what's left */
                    {
                        if((ii=in_a[pcin])<hival_a)
                        {
                            if(ii != 0)
                            {
                                info_a[pinfo].weight+=xcoefs_a[ps];
                                pFullHistogram[pOneHistogram+ii] += xcoefs_a[ps];
                            }
                            else /* ii is 0 */
                            {
                                info_a[pinfo].uweight+=xcoefs_a[ps]; /* 'untested-for' weight */
                            }
                        } // added a non-missing value
                        pcin++;
                        ps++;
                    }
                    pcin+=pcinc; /* next line */
                }
            }

            /* now generate for each pixel in out
             * use the info buffers previously filled
             * read out info buffers and write to out */

            /* in theory info buffers should start at -hywidth and end one after last
             * then we would not have to keep track of info start and info end.
             * in practice we will do decimation in this loop */

            /* colaspe cnum info buffers down to one: Y-dir */
            pcout=(iXPos/iSkip_a);

            for(pinfo=(iSkip_a/2), pOneHistogram=(iMaxClass+1)*(iSkip_a/2), iCount=0; pinfo<infoend; pinfo+=iSkip_a, iCount++)
            {
                /* easy exit check for value */
                if(info_a[pinfo].val!=0) /* has center value from original */
                {
                    out_a[pcout]=info_a[pinfo].val;
                }
                else /* has some udata */
                {
                    // A fresh combined histogram for each output pixel, indexed directly by class.
                    int[] Histogram = new int[iMaxClass+1];
                    weight=uweight=0;

                    for(num=info_a[pinfo].cnum, ps=info_a[pinfo].coef, pi=info_a[pinfo].pi, pOneHistogram=(iMaxClass+1)*info_a[pinfo].iStartIndexY; --num>=0; )
                    {
                        int c = ycoefs_a[ps];  /* coefficent constant from Y-info */

                        if (c != 0)
                        {
                            for (iClass=1; iClass<=iMaxClass; iClass++)
                            {
                                Histogram[iClass] += c * pFullHistogram[pOneHistogram+iClass];
                            }
                        }
                        weight+=c*info_a[pi].weight;
                        uweight+=c*info_a[pi].uweight;
                        pi++;
                        ps++;
                        pOneHistogram += (iMaxClass+1);
                    }
                    // Same coverage test. With weight 0 and a non-negative coverage it fails, so
                    // the pixel becomes 0.
                    if(weight > (iCoverage_a*(uweight+weight) >> 8) ) /* compensate for uweight */
                    {
                        out_a[pcout]=iBestFromHistogram(Histogram, iMaxClass);
                    }
                    else
                    {
                        out_a[pcout]=0;
                    }
                }
                pcout += iOutSkip; /* next row (yline_a/iSkip is in words) */

            }
        } // end iXPos for loop
    } // end two_dim_hcl1_filter

    /**
     * Returns the class from 1 to iMaxClass_a with the largest count, the lowest on ties. Because
     * iMaxValue starts at -1, an all-zero histogram still gives class 1. The result is 0 only when
     * iMaxClass_a is below 1.
     */
    static int iBestFromHistogram
            (
                    int [] Histogram_a,    /* histogram */
                    int iMaxClass_a         /* fixme: need to check don't overruun the histogram */
            )
    {
        int     iBest=0;
        int     iMaxValue=-1;   /* must increase to replace */
        int iClass;

        for (iClass=1; iClass<=iMaxClass_a; iClass++)
        {
            if (Histogram_a[iClass] > iMaxValue)
            {
                /* NB: on ties the first (lowest) class found is kept.
                 */
                iBest = iClass;
                iMaxValue = Histogram_a[iClass];
            }
        }

        return(iBest);

    } /* end iBestFromHistogram */

}
