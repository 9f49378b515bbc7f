/*
 * Holds resource identifiers as static int fields that are public and not final, so any code can
 * reassign them and later reads see the new value. The values fall into runs: the lowercase fields
 * rise by one from resourceIdLowerA to resourceIdLowerZ, and resourceIdA continues that run
 * directly.
 */
package app.resources;

public abstract class ResourceIds {
    /**
     * resourceIdA through resourceIdF continue the lowercase run, rising by one each, from
     * 2131165211 to 2131165216.
     */
    public static int resourceIdA = 2131165211;
    public static int resourceIdB = 2131165212;
    public static int resourceIdC = 2131165213;
    public static int resourceIdD = 2131165214;
    public static int resourceIdE = 2131165215;
    public static int resourceIdF = 2131165216;
    /**
     * From here the values jump and are no longer contiguous: G and H are adjacent, then I, J and
     * K follow with gaps of 5, 2 and 1.
     */
    public static int resourceIdG = 2131165273;
    public static int resourceIdH = 2131165274;
    public static int resourceIdI = 2131165279;
    public static int resourceIdJ = 2131165281;
    public static int resourceIdK = 2131165282;
    /**
     * Lowest value in the class; each following lowercase field adds one, ending at
     * resourceIdLowerZ.
     */
    public static int resourceIdLowerA = 2131165185;
    public static int resourceIdLowerB = 2131165186;
    public static int resourceIdLowerC = 2131165187;
    public static int resourceIdLowerD = 2131165188;
    public static int resourceIdLowerE = 2131165189;
    public static int resourceIdLowerF = 2131165190;
    public static int resourceIdLowerG = 2131165191;
    public static int resourceIdLowerH = 2131165192;
    public static int resourceIdLowerI = 2131165193;
    public static int resourceIdLowerJ = 2131165194;
    public static int resourceIdLowerK = 2131165195;
    public static int resourceIdLowerL = 2131165196;
    public static int resourceIdLowerM = 2131165197;
    public static int resourceIdLowerN = 2131165198;
    public static int resourceIdLowerO = 2131165199;
    public static int resourceIdLowerP = 2131165200;
    public static int resourceIdLowerQ = 2131165201;
    public static int resourceIdLowerR = 2131165202;
    public static int resourceIdLowerS = 2131165203;
    public static int resourceIdLowerT = 2131165204;
    public static int resourceIdLowerU = 2131165205;
    public static int resourceIdLowerV = 2131165206;
    public static int resourceIdLowerW = 2131165207;
    public static int resourceIdLowerX = 2131165208;
    public static int resourceIdLowerY = 2131165209;
    public static int resourceIdLowerZ = 2131165210;
}
