/*
 * Declares integer identifier constants in nested holder classes, one holder per kind of resource,
 * which other code reads as AppResources.Kind.name. None of this code runs: there are no methods
 * and no changing state, so no call order matters. Every value in a holder shares that holder's
 * upper 16 bits, such as 0x7f04 for menus, and no two holders share them, so constants from
 * different holders can never be equal. Each field is static, final and set from a literal, so
 * Java treats it as a compile-time constant and copies it into callers' class files; callers see a
 * changed value only after they are recompiled.
 */
package app.resources;

/** Generated resource identifiers, grouped by resource type. */
public final class AppResources {
    /**
     * Two menu identifiers with low halves 0x0000 and 0x0001, so their values are consecutive. In
     * decimal, 0x7f040000 is 2130968576 (0x7f000000 = 2130706432 plus 0x040000 = 262144), and
     * menu2 is one more, 2130968577. The high byte 0x7f is below 0x80, so these ints are positive,
     * as is every value in this class.
     */
    public static final class Menus {
        /**
         * These are constant variables, so code can use them as case labels in a switch over an
         * int; a field without a constant initializer could not serve there.
         */
        public static final int menu1 = 0x7f040000;
        public static final int menu2 = 0x7f040001;
    }
    /**
     * Declares no constants, so any reference such as AppResources.Attributes.someName fails to
     * compile. The class can still be named, for example in an import, but it offers no values.
     */
    public static final class Attributes {
    }
    /**
     * Nine identifiers whose low halves are exactly 0x0000 through 0x0008, each used once, so no
     * two ids collide. Their numeric order does not follow the name order: sorted by value, the
     * sequence is id1, id8, id4, id2, id9, id5, id3, id6, id7.
     */
    public static final class Ids {
        /**
         * id1 holds the lowest value of the group, 0x7f050000, and id7 holds the highest,
         * 0x7f050008. Code that compares ids by size, or keeps them in a sorted structure, gets
         * the order of these values and not the order of the digits in the names.
         */
        public static final int id1 = 0x7f050000;
        public static final int id2 = 0x7f050003;
        public static final int id3 = 0x7f050006;
        public static final int id4 = 0x7f050002;
        public static final int id5 = 0x7f050005;
        public static final int id6 = 0x7f050007;
        public static final int id7 = 0x7f050008;
        public static final int id8 = 0x7f050001;
        public static final int id9 = 0x7f050004;
    }
    /**
     * 237 drawable identifiers whose low halves cover 0x0000 through 0x00ec (0 to 236), each value
     * used exactly once. Within each block the names count upward by one, but the blocks start at
     * scattered points, so name order and value order diverge. The comments below trace where each
     * block lands.
     */
    public static final class Drawables {
        /**
         * drawable1 through drawable26 run from 0x7f02001a to 0x7f020033, which is low halves 26
         * to 51, one per name.
         */
        public static final int drawable1 = 0x7f02001a;
        public static final int drawable2 = 0x7f02001b;
        public static final int drawable3 = 0x7f02001c;
        public static final int drawable4 = 0x7f02001d;
        public static final int drawable5 = 0x7f02001e;
        public static final int drawable6 = 0x7f02001f;
        public static final int drawable7 = 0x7f020020;
        public static final int drawable8 = 0x7f020021;
        public static final int drawable9 = 0x7f020022;
        public static final int drawable10 = 0x7f020023;
        public static final int drawable11 = 0x7f020024;
        public static final int drawable12 = 0x7f020025;
        public static final int drawable13 = 0x7f020026;
        public static final int drawable14 = 0x7f020027;
        public static final int drawable15 = 0x7f020028;
        public static final int drawable16 = 0x7f020029;
        public static final int drawable17 = 0x7f02002a;
        public static final int drawable18 = 0x7f02002b;
        public static final int drawable19 = 0x7f02002c;
        public static final int drawable20 = 0x7f02002d;
        public static final int drawable21 = 0x7f02002e;
        public static final int drawable22 = 0x7f02002f;
        public static final int drawable23 = 0x7f020030;
        public static final int drawable24 = 0x7f020031;
        public static final int drawable25 = 0x7f020032;
        public static final int drawable26 = 0x7f020033;
        /**
         * drawable27 drops to 0x7f020000, the smallest drawable value, and breaks the upward run
         * that ended at 0x33 just above. It is one of four single names, along with drawable80,
         * drawable133 and drawable186, that hold the low halves 0 to 3.
         */
        public static final int drawable27 = 0x7f020000;
        /**
         * drawable28 through drawable53 jump ahead to 0x4e..0x67 (78 to 103). The range 0x34..0x4d
         * between them and the first block is filled by the block starting at drawable54.
         */
        public static final int drawable28 = 0x7f02004e;
        public static final int drawable29 = 0x7f02004f;
        public static final int drawable30 = 0x7f020050;
        public static final int drawable31 = 0x7f020051;
        public static final int drawable32 = 0x7f020052;
        public static final int drawable33 = 0x7f020053;
        public static final int drawable34 = 0x7f020054;
        public static final int drawable35 = 0x7f020055;
        public static final int drawable36 = 0x7f020056;
        public static final int drawable37 = 0x7f020057;
        public static final int drawable38 = 0x7f020058;
        public static final int drawable39 = 0x7f020059;
        public static final int drawable40 = 0x7f02005a;
        public static final int drawable41 = 0x7f02005b;
        public static final int drawable42 = 0x7f02005c;
        public static final int drawable43 = 0x7f02005d;
        public static final int drawable44 = 0x7f02005e;
        public static final int drawable45 = 0x7f02005f;
        public static final int drawable46 = 0x7f020060;
        public static final int drawable47 = 0x7f020061;
        public static final int drawable48 = 0x7f020062;
        public static final int drawable49 = 0x7f020063;
        public static final int drawable50 = 0x7f020064;
        public static final int drawable51 = 0x7f020065;
        public static final int drawable52 = 0x7f020066;
        public static final int drawable53 = 0x7f020067;
        /**
         * drawable54 through drawable79 fill 0x34..0x4d (52 to 77). That is the gap between the
         * first block's end at 0x33 and drawable28's start at 0x4e, so the values here are lower
         * than those of the names just before them.
         */
        public static final int drawable54 = 0x7f020034;
        public static final int drawable55 = 0x7f020035;
        public static final int drawable56 = 0x7f020036;
        public static final int drawable57 = 0x7f020037;
        public static final int drawable58 = 0x7f020038;
        public static final int drawable59 = 0x7f020039;
        public static final int drawable60 = 0x7f02003a;
        public static final int drawable61 = 0x7f02003b;
        public static final int drawable62 = 0x7f02003c;
        public static final int drawable63 = 0x7f02003d;
        public static final int drawable64 = 0x7f02003e;
        public static final int drawable65 = 0x7f02003f;
        public static final int drawable66 = 0x7f020040;
        public static final int drawable67 = 0x7f020041;
        public static final int drawable68 = 0x7f020042;
        public static final int drawable69 = 0x7f020043;
        public static final int drawable70 = 0x7f020044;
        public static final int drawable71 = 0x7f020045;
        public static final int drawable72 = 0x7f020046;
        public static final int drawable73 = 0x7f020047;
        public static final int drawable74 = 0x7f020048;
        public static final int drawable75 = 0x7f020049;
        public static final int drawable76 = 0x7f02004a;
        public static final int drawable77 = 0x7f02004b;
        public static final int drawable78 = 0x7f02004c;
        public static final int drawable79 = 0x7f02004d;
        /**
         * drawable80 holds 0x7f020001, the second of the four single low values, although the
         * drawable79 just before it is 0x7f02004d.
         */
        public static final int drawable80 = 0x7f020001;
        /**
         * drawable81 through drawable106 take 0x82..0x9b (130 to 155). Once more this skips past a
         * range that the following block fills.
         */
        public static final int drawable81 = 0x7f020082;
        public static final int drawable82 = 0x7f020083;
        public static final int drawable83 = 0x7f020084;
        public static final int drawable84 = 0x7f020085;
        public static final int drawable85 = 0x7f020086;
        public static final int drawable86 = 0x7f020087;
        public static final int drawable87 = 0x7f020088;
        public static final int drawable88 = 0x7f020089;
        public static final int drawable89 = 0x7f02008a;
        public static final int drawable90 = 0x7f02008b;
        public static final int drawable91 = 0x7f02008c;
        public static final int drawable92 = 0x7f02008d;
        public static final int drawable93 = 0x7f02008e;
        public static final int drawable94 = 0x7f02008f;
        public static final int drawable95 = 0x7f020090;
        public static final int drawable96 = 0x7f020091;
        public static final int drawable97 = 0x7f020092;
        public static final int drawable98 = 0x7f020093;
        public static final int drawable99 = 0x7f020094;
        public static final int drawable100 = 0x7f020095;
        public static final int drawable101 = 0x7f020096;
        public static final int drawable102 = 0x7f020097;
        public static final int drawable103 = 0x7f020098;
        public static final int drawable104 = 0x7f020099;
        public static final int drawable105 = 0x7f02009a;
        public static final int drawable106 = 0x7f02009b;
        /**
         * drawable107 through drawable132 fill 0x68..0x81 (104 to 129), which joins drawable53's
         * end at 0x67 to drawable81's start at 0x82.
         */
        public static final int drawable107 = 0x7f020068;
        public static final int drawable108 = 0x7f020069;
        public static final int drawable109 = 0x7f02006a;
        public static final int drawable110 = 0x7f02006b;
        public static final int drawable111 = 0x7f02006c;
        public static final int drawable112 = 0x7f02006d;
        public static final int drawable113 = 0x7f02006e;
        public static final int drawable114 = 0x7f02006f;
        public static final int drawable115 = 0x7f020070;
        public static final int drawable116 = 0x7f020071;
        public static final int drawable117 = 0x7f020072;
        public static final int drawable118 = 0x7f020073;
        public static final int drawable119 = 0x7f020074;
        public static final int drawable120 = 0x7f020075;
        public static final int drawable121 = 0x7f020076;
        public static final int drawable122 = 0x7f020077;
        public static final int drawable123 = 0x7f020078;
        public static final int drawable124 = 0x7f020079;
        public static final int drawable125 = 0x7f02007a;
        public static final int drawable126 = 0x7f02007b;
        public static final int drawable127 = 0x7f02007c;
        public static final int drawable128 = 0x7f02007d;
        public static final int drawable129 = 0x7f02007e;
        public static final int drawable130 = 0x7f02007f;
        public static final int drawable131 = 0x7f020080;
        public static final int drawable132 = 0x7f020081;
        /**
         * drawable133 holds 0x7f020002, the third of the four single low values.
         */
        public static final int drawable133 = 0x7f020002;
        /**
         * drawable134 through drawable159 take 0xb6..0xcf (182 to 207).
         */
        public static final int drawable134 = 0x7f0200b6;
        public static final int drawable135 = 0x7f0200b7;
        public static final int drawable136 = 0x7f0200b8;
        public static final int drawable137 = 0x7f0200b9;
        public static final int drawable138 = 0x7f0200ba;
        public static final int drawable139 = 0x7f0200bb;
        public static final int drawable140 = 0x7f0200bc;
        public static final int drawable141 = 0x7f0200bd;
        public static final int drawable142 = 0x7f0200be;
        public static final int drawable143 = 0x7f0200bf;
        public static final int drawable144 = 0x7f0200c0;
        public static final int drawable145 = 0x7f0200c1;
        public static final int drawable146 = 0x7f0200c2;
        public static final int drawable147 = 0x7f0200c3;
        public static final int drawable148 = 0x7f0200c4;
        public static final int drawable149 = 0x7f0200c5;
        public static final int drawable150 = 0x7f0200c6;
        public static final int drawable151 = 0x7f0200c7;
        public static final int drawable152 = 0x7f0200c8;
        public static final int drawable153 = 0x7f0200c9;
        public static final int drawable154 = 0x7f0200ca;
        public static final int drawable155 = 0x7f0200cb;
        public static final int drawable156 = 0x7f0200cc;
        public static final int drawable157 = 0x7f0200cd;
        public static final int drawable158 = 0x7f0200ce;
        public static final int drawable159 = 0x7f0200cf;
        /**
         * drawable160 through drawable185 fill 0x9c..0xb5 (156 to 181), between drawable106 at
         * 0x9b and drawable134 at 0xb6.
         */
        public static final int drawable160 = 0x7f02009c;
        public static final int drawable161 = 0x7f02009d;
        public static final int drawable162 = 0x7f02009e;
        public static final int drawable163 = 0x7f02009f;
        public static final int drawable164 = 0x7f0200a0;
        public static final int drawable165 = 0x7f0200a1;
        public static final int drawable166 = 0x7f0200a2;
        public static final int drawable167 = 0x7f0200a3;
        public static final int drawable168 = 0x7f0200a4;
        public static final int drawable169 = 0x7f0200a5;
        public static final int drawable170 = 0x7f0200a6;
        public static final int drawable171 = 0x7f0200a7;
        public static final int drawable172 = 0x7f0200a8;
        public static final int drawable173 = 0x7f0200a9;
        public static final int drawable174 = 0x7f0200aa;
        public static final int drawable175 = 0x7f0200ab;
        public static final int drawable176 = 0x7f0200ac;
        public static final int drawable177 = 0x7f0200ad;
        public static final int drawable178 = 0x7f0200ae;
        public static final int drawable179 = 0x7f0200af;
        public static final int drawable180 = 0x7f0200b0;
        public static final int drawable181 = 0x7f0200b1;
        public static final int drawable182 = 0x7f0200b2;
        public static final int drawable183 = 0x7f0200b3;
        public static final int drawable184 = 0x7f0200b4;
        public static final int drawable185 = 0x7f0200b5;
        /**
         * drawable186 holds 0x7f020003, the last of the four single low values 0 to 3.
         */
        public static final int drawable186 = 0x7f020003;
        /**
         * drawable187 to drawable189 hold 0xea, 0xeb and 0xec. drawable189's 0x7f0200ec is the
         * largest drawable value, so a table indexed by the low half would need 237 slots, 0
         * through 236.
         */
        public static final int drawable187 = 0x7f0200ea;
        public static final int drawable188 = 0x7f0200eb;
        public static final int drawable189 = 0x7f0200ec;
        /**
         * drawable190 through drawable215 fill 0xd0..0xe9 (208 to 233), between drawable159 at
         * 0xcf and drawable187 at 0xea.
         */
        public static final int drawable190 = 0x7f0200d0;
        public static final int drawable191 = 0x7f0200d1;
        public static final int drawable192 = 0x7f0200d2;
        public static final int drawable193 = 0x7f0200d3;
        public static final int drawable194 = 0x7f0200d4;
        public static final int drawable195 = 0x7f0200d5;
        public static final int drawable196 = 0x7f0200d6;
        public static final int drawable197 = 0x7f0200d7;
        public static final int drawable198 = 0x7f0200d8;
        public static final int drawable199 = 0x7f0200d9;
        public static final int drawable200 = 0x7f0200da;
        public static final int drawable201 = 0x7f0200db;
        public static final int drawable202 = 0x7f0200dc;
        public static final int drawable203 = 0x7f0200dd;
        public static final int drawable204 = 0x7f0200de;
        public static final int drawable205 = 0x7f0200df;
        public static final int drawable206 = 0x7f0200e0;
        public static final int drawable207 = 0x7f0200e1;
        public static final int drawable208 = 0x7f0200e2;
        public static final int drawable209 = 0x7f0200e3;
        public static final int drawable210 = 0x7f0200e4;
        public static final int drawable211 = 0x7f0200e5;
        public static final int drawable212 = 0x7f0200e6;
        public static final int drawable213 = 0x7f0200e7;
        public static final int drawable214 = 0x7f0200e8;
        public static final int drawable215 = 0x7f0200e9;
        /**
         * drawable216 through drawable237 take 0x04..0x19 (4 to 25), the last gap. Together with
         * the four single names they complete the range 0 to 25 that lies below drawable1.
         */
        public static final int drawable216 = 0x7f020004;
        public static final int drawable217 = 0x7f020005;
        public static final int drawable218 = 0x7f020006;
        public static final int drawable219 = 0x7f020007;
        public static final int drawable220 = 0x7f020008;
        public static final int drawable221 = 0x7f020009;
        public static final int drawable222 = 0x7f02000a;
        public static final int drawable223 = 0x7f02000b;
        public static final int drawable224 = 0x7f02000c;
        public static final int drawable225 = 0x7f02000d;
        public static final int drawable226 = 0x7f02000e;
        public static final int drawable227 = 0x7f02000f;
        public static final int drawable228 = 0x7f020010;
        public static final int drawable229 = 0x7f020011;
        public static final int drawable230 = 0x7f020012;
        public static final int drawable231 = 0x7f020013;
        public static final int drawable232 = 0x7f020014;
        public static final int drawable233 = 0x7f020015;
        public static final int drawable234 = 0x7f020016;
        public static final int drawable235 = 0x7f020017;
        public static final int drawable236 = 0x7f020018;
        /**
         * drawable237 ends at 0x7f020019, exactly one below drawable1's 0x7f02001a. This makes the
         * low halves contiguous from 0 to 236 with no value repeated, so every value in that range
         * is taken and a new drawable given one of them would duplicate an existing name.
         */
        public static final int drawable237 = 0x7f020019;
    }
    /**
     * 369 string identifiers, all with upper half 0x7f06. Their low halves run from 0x0000 in
     * string237 up to 0x0170 in string15. Unlike the drawables and layouts, the names here are not
     * laid out in long upward runs, so neighbouring names often hold far-apart values and a name's
     * value cannot be worked out from its number.
     */
    public static final class Strings {
        /**
         * string1 is 0x7f0600d7, while string2 right after it is 0x7f06000b, a drop of 0xcc (204).
         * This shows that in this group the name order says nothing about the value order.
         */
        public static final int string1 = 0x7f0600d7;
        public static final int string2 = 0x7f06000b;
        public static final int string3 = 0x7f0600ee;
        public static final int string4 = 0x7f0600f8;
        public static final int string5 = 0x7f06002e;
        public static final int string6 = 0x7f060091;
        public static final int string7 = 0x7f06004e;
        public static final int string8 = 0x7f060065;
        public static final int string9 = 0x7f060099;
        public static final int string10 = 0x7f06009d;
        public static final int string11 = 0x7f060123;
        public static final int string12 = 0x7f060084;
        public static final int string13 = 0x7f06008c;
        public static final int string14 = 0x7f0600c2;
        /**
         * string15 holds 0x7f060170, the largest value in the string group.
         */
        public static final int string15 = 0x7f060170;
        public static final int string16 = 0x7f060005;
        public static final int string17 = 0x7f06005f;
        public static final int string18 = 0x7f060067;
        public static final int string19 = 0x7f060069;
        public static final int string20 = 0x7f060071;
        public static final int string21 = 0x7f060072;
        public static final int string22 = 0x7f060070;
        public static final int string23 = 0x7f060013;
        public static final int string24 = 0x7f060034;
        public static final int string25 = 0x7f060017;
        public static final int string26 = 0x7f060003;
        public static final int string27 = 0x7f06011d;
        public static final int string28 = 0x7f060012;
        public static final int string29 = 0x7f0600d5;
        public static final int string30 = 0x7f0600e7;
        public static final int string31 = 0x7f06009f;
        public static final int string32 = 0x7f06009c;
        public static final int string33 = 0x7f060018;
        public static final int string34 = 0x7f0600ed;
        public static final int string35 = 0x7f0600f0;
        public static final int string36 = 0x7f060001;
        public static final int string37 = 0x7f060002;
        public static final int string38 = 0x7f060122;
        public static final int string39 = 0x7f0600d1;
        public static final int string40 = 0x7f060006;
        /**
         * string41 through string47 step by two over the odd low halves 0x139, 0x13b and so on up
         * to 0x145. string98 through string106 take the even halves in between, so the two runs
         * interleave rather than collide.
         */
        public static final int string41 = 0x7f060139;
        public static final int string42 = 0x7f06013b;
        public static final int string43 = 0x7f06013d;
        public static final int string44 = 0x7f06013f;
        public static final int string45 = 0x7f060141;
        public static final int string46 = 0x7f060143;
        public static final int string47 = 0x7f060145;
        public static final int string48 = 0x7f060032;
        public static final int string49 = 0x7f0600e0;
        public static final int string50 = 0x7f060019;
        public static final int string51 = 0x7f0600fc;
        public static final int string52 = 0x7f06006d;
        public static final int string53 = 0x7f06006f;
        public static final int string54 = 0x7f060047;
        public static final int string55 = 0x7f060015;
        public static final int string56 = 0x7f060098;
        public static final int string57 = 0x7f06014c;
        public static final int string58 = 0x7f06014a;
        public static final int string59 = 0x7f06014b;
        public static final int string60 = 0x7f06007f;
        public static final int string61 = 0x7f060027;
        public static final int string62 = 0x7f060011;
        public static final int string63 = 0x7f060156;
        public static final int string64 = 0x7f060157;
        public static final int string65 = 0x7f060155;
        public static final int string66 = 0x7f060050;
        public static final int string67 = 0x7f060035;
        public static final int string68 = 0x7f06007e;
        public static final int string69 = 0x7f0600e6;
        public static final int string70 = 0x7f060048;
        public static final int string71 = 0x7f060133;
        public static final int string72 = 0x7f06016f;
        public static final int string73 = 0x7f060132;
        public static final int string74 = 0x7f06016e;
        public static final int string75 = 0x7f06009b;
        public static final int string76 = 0x7f060165;
        public static final int string77 = 0x7f060164;
        public static final int string78 = 0x7f060014;
        public static final int string79 = 0x7f060010;
        public static final int string80 = 0x7f0600ae;
        public static final int string81 = 0x7f060078;
        public static final int string82 = 0x7f06007c;
        public static final int string83 = 0x7f06007a;
        public static final int string84 = 0x7f06007b;
        public static final int string85 = 0x7f060093;
        public static final int string86 = 0x7f0600c8;
        public static final int string87 = 0x7f060009;
        public static final int string88 = 0x7f060124;
        public static final int string89 = 0x7f06005e;
        public static final int string90 = 0x7f06001f;
        /**
         * string91 to string93 hold the odd values 0xa5, 0xa7 and 0xa9. Later, string208 to
         * string212 take 0xa3, 0xa4, 0xa6, 0xa8 and 0xaa around them.
         */
        public static final int string91 = 0x7f0600a5;
        public static final int string92 = 0x7f0600a7;
        public static final int string93 = 0x7f0600a9;
        public static final int string94 = 0x7f06012c;
        public static final int string95 = 0x7f06012d;
        public static final int string96 = 0x7f06012e;
        public static final int string97 = 0x7f06012f;
        /**
         * string98 through string106 are the even counterparts 0x138..0x148. Each sits one below
         * its odd partner, for example string98 at 0x138 and string41 at 0x139, and the run
         * extends two steps past string47's 0x145, to 0x146 and 0x148.
         */
        public static final int string98 = 0x7f060138;
        public static final int string99 = 0x7f06013a;
        public static final int string100 = 0x7f06013c;
        public static final int string101 = 0x7f06013e;
        public static final int string102 = 0x7f060140;
        public static final int string103 = 0x7f060142;
        public static final int string104 = 0x7f060144;
        public static final int string105 = 0x7f060146;
        public static final int string106 = 0x7f060148;
        public static final int string107 = 0x7f060075;
        public static final int string108 = 0x7f060074;
        public static final int string109 = 0x7f060026;
        public static final int string110 = 0x7f060092;
        public static final int string111 = 0x7f060085;
        public static final int string112 = 0x7f060083;
        public static final int string113 = 0x7f0600ce;
        public static final int string114 = 0x7f0600de;
        public static final int string115 = 0x7f060031;
        public static final int string116 = 0x7f06008b;
        public static final int string117 = 0x7f06008d;
        public static final int string118 = 0x7f06008a;
        public static final int string119 = 0x7f0600ec;
        public static final int string120 = 0x7f060121;
        public static final int string121 = 0x7f060126;
        public static final int string122 = 0x7f060077;
        public static final int string123 = 0x7f060022;
        public static final int string124 = 0x7f060023;
        public static final int string125 = 0x7f060088;
        public static final int string126 = 0x7f06001e;
        public static final int string127 = 0x7f0600d2;
        public static final int string128 = 0x7f060004;
        public static final int string129 = 0x7f060096;
        public static final int string130 = 0x7f060097;
        public static final int string131 = 0x7f060127;
        public static final int string132 = 0x7f060079;
        public static final int string133 = 0x7f0600bd;
        /**
         * string134 and string135 hold 0x113 and 0x114, then string136 drops to 0x100 and
         * string137 resumes at 0x115. The value 0x116, skipped here, and 0x104, skipped among
         * string143 to string146 just below, belong to string244 and string241.
         */
        public static final int string134 = 0x7f060113;
        public static final int string135 = 0x7f060114;
        public static final int string136 = 0x7f060100;
        public static final int string137 = 0x7f060115;
        public static final int string138 = 0x7f060117;
        public static final int string139 = 0x7f060118;
        public static final int string140 = 0x7f060119;
        public static final int string141 = 0x7f06011a;
        public static final int string142 = 0x7f06011b;
        public static final int string143 = 0x7f060101;
        public static final int string144 = 0x7f060102;
        public static final int string145 = 0x7f060103;
        public static final int string146 = 0x7f060105;
        public static final int string147 = 0x7f060106;
        public static final int string148 = 0x7f060107;
        public static final int string149 = 0x7f060108;
        public static final int string150 = 0x7f060025;
        public static final int string151 = 0x7f06002d;
        public static final int string152 = 0x7f060154;
        public static final int string153 = 0x7f06003d;
        public static final int string154 = 0x7f060033;
        public static final int string155 = 0x7f0600e1;
        public static final int string156 = 0x7f060129;
        public static final int string157 = 0x7f060149;
        public static final int string158 = 0x7f060024;
        public static final int string159 = 0x7f06004c;
        public static final int string160 = 0x7f0600bb;
        public static final int string161 = 0x7f0600bc;
        public static final int string162 = 0x7f060151;
        public static final int string163 = 0x7f060153;
        public static final int string164 = 0x7f060130;
        public static final int string165 = 0x7f0600bf;
        public static final int string166 = 0x7f0600c0;
        public static final int string167 = 0x7f06015c;
        public static final int string168 = 0x7f06015e;
        public static final int string169 = 0x7f060037;
        public static final int string170 = 0x7f060038;
        public static final int string171 = 0x7f060039;
        public static final int string172 = 0x7f06003a;
        public static final int string173 = 0x7f0600b8;
        public static final int string174 = 0x7f0600b9;
        public static final int string175 = 0x7f060036;
        public static final int string176 = 0x7f06003c;
        public static final int string177 = 0x7f0600ff;
        /**
         * string178 through string185 cover 0x109 to 0x112 except 0x10a and 0x110, which string242
         * and string243 hold.
         */
        public static final int string178 = 0x7f060109;
        public static final int string179 = 0x7f06010b;
        public static final int string180 = 0x7f06010c;
        public static final int string181 = 0x7f06010d;
        public static final int string182 = 0x7f06010e;
        public static final int string183 = 0x7f06010f;
        public static final int string184 = 0x7f060111;
        public static final int string185 = 0x7f060112;
        public static final int string186 = 0x7f0600c1;
        public static final int string187 = 0x7f0600cf;
        public static final int string188 = 0x7f0600d0;
        public static final int string189 = 0x7f0600cc;
        public static final int string190 = 0x7f0600cd;
        public static final int string191 = 0x7f0600cb;
        public static final int string192 = 0x7f06000f;
        public static final int string193 = 0x7f06008f;
        public static final int string194 = 0x7f060063;
        public static final int string195 = 0x7f060042;
        public static final int string196 = 0x7f060043;
        public static final int string197 = 0x7f060044;
        public static final int string198 = 0x7f060045;
        public static final int string199 = 0x7f0600f1;
        public static final int string200 = 0x7f0600f2;
        public static final int string201 = 0x7f0600f3;
        public static final int string202 = 0x7f0600f4;
        public static final int string203 = 0x7f060007;
        public static final int string204 = 0x7f060041;
        public static final int string205 = 0x7f060028;
        public static final int string206 = 0x7f060160;
        public static final int string207 = 0x7f06001b;
        public static final int string208 = 0x7f0600a3;
        public static final int string209 = 0x7f0600a4;
        public static final int string210 = 0x7f0600a6;
        public static final int string211 = 0x7f0600a8;
        public static final int string212 = 0x7f0600aa;
        public static final int string213 = 0x7f060051;
        public static final int string214 = 0x7f060052;
        public static final int string215 = 0x7f06004f;
        public static final int string216 = 0x7f0600ab;
        public static final int string217 = 0x7f06007d;
        public static final int string218 = 0x7f0600c3;
        public static final int string219 = 0x7f0600c4;
        public static final int string220 = 0x7f06015f;
        public static final int string221 = 0x7f060163;
        public static final int string222 = 0x7f0600d3;
        public static final int string223 = 0x7f0600d8;
        public static final int string224 = 0x7f0600e8;
        public static final int string225 = 0x7f0600e9;
        public static final int string226 = 0x7f0600eb;
        public static final int string227 = 0x7f0600a0;
        public static final int string228 = 0x7f06011e;
        public static final int string229 = 0x7f06004d;
        public static final int string230 = 0x7f0600df;
        public static final int string231 = 0x7f0600fb;
        public static final int string232 = 0x7f060064;
        public static final int string233 = 0x7f060008;
        public static final int string234 = 0x7f060086;
        public static final int string235 = 0x7f060081;
        public static final int string236 = 0x7f06001a;
        /**
         * string237 holds 0x7f060000, the smallest string value, even though it sits far down the
         * list rather than first.
         */
        public static final int string237 = 0x7f060000;
        public static final int string238 = 0x7f0600a1;
        public static final int string239 = 0x7f06000a;
        /**
         * string240 to string244 hold 0xfe, 0x104, 0x10a, 0x110 and 0x116. In decimal these are
         * 254, 260, 266, 272 and 278, rising by exactly six each time, and they slot into the gaps
         * left by string134 to string149 and string178 to string185.
         */
        public static final int string240 = 0x7f0600fe;
        public static final int string241 = 0x7f060104;
        public static final int string242 = 0x7f06010a;
        public static final int string243 = 0x7f060110;
        public static final int string244 = 0x7f060116;
        public static final int string245 = 0x7f0600c9;
        public static final int string246 = 0x7f06000e;
        public static final int string247 = 0x7f06006c;
        public static final int string248 = 0x7f06006e;
        public static final int string249 = 0x7f060090;
        public static final int string250 = 0x7f06012b;
        public static final int string251 = 0x7f060040;
        public static final int string252 = 0x7f06003f;
        public static final int string253 = 0x7f060147;
        public static final int string254 = 0x7f060136;
        public static final int string255 = 0x7f060137;
        public static final int string256 = 0x7f0600ef;
        public static final int string257 = 0x7f06014f;
        public static final int string258 = 0x7f060152;
        public static final int string259 = 0x7f060150;
        /**
         * string260 to string265 take 0x54, 0x56, 0x58, 0x5a, 0x5c and 0x5d. The odd values 0x53,
         * 0x55, 0x57, 0x59 and 0x5b between them are taken later by string338 to string342.
         */
        public static final int string260 = 0x7f060054;
        public static final int string261 = 0x7f060056;
        public static final int string262 = 0x7f060058;
        public static final int string263 = 0x7f06005a;
        public static final int string264 = 0x7f06005c;
        public static final int string265 = 0x7f06005d;
        public static final int string266 = 0x7f060029;
        public static final int string267 = 0x7f06002a;
        public static final int string268 = 0x7f06002b;
        public static final int string269 = 0x7f06002c;
        public static final int string270 = 0x7f060161;
        public static final int string271 = 0x7f060162;
        public static final int string272 = 0x7f06001c;
        public static final int string273 = 0x7f06001d;
        public static final int string274 = 0x7f06006b;
        public static final int string275 = 0x7f060120;
        public static final int string276 = 0x7f060076;
        public static final int string277 = 0x7f060087;
        public static final int string278 = 0x7f06003e;
        public static final int string279 = 0x7f06012a;
        public static final int string280 = 0x7f060135;
        public static final int string281 = 0x7f06014e;
        public static final int string282 = 0x7f060159;
        public static final int string283 = 0x7f060030;
        public static final int string284 = 0x7f060167;
        public static final int string285 = 0x7f06016a;
        public static final int string286 = 0x7f0600e5;
        public static final int string287 = 0x7f0600e3;
        public static final int string288 = 0x7f0600da;
        public static final int string289 = 0x7f0600db;
        public static final int string290 = 0x7f0600dc;
        public static final int string291 = 0x7f0600dd;
        public static final int string292 = 0x7f060125;
        public static final int string293 = 0x7f0600e4;
        public static final int string294 = 0x7f060168;
        public static final int string295 = 0x7f060169;
        public static final int string296 = 0x7f060131;
        public static final int string297 = 0x7f06011f;
        public static final int string298 = 0x7f06011c;
        public static final int string299 = 0x7f0600ca;
        public static final int string300 = 0x7f06004b;
        public static final int string301 = 0x7f060020;
        public static final int string302 = 0x7f060021;
        public static final int string303 = 0x7f06009a;
        public static final int string304 = 0x7f06009e;
        public static final int string305 = 0x7f060066;
        public static final int string306 = 0x7f0600f9;
        public static final int string307 = 0x7f0600f5;
        public static final int string308 = 0x7f0600f7;
        public static final int string309 = 0x7f0600f6;
        public static final int string310 = 0x7f060060;
        public static final int string311 = 0x7f060062;
        public static final int string312 = 0x7f060061;
        public static final int string313 = 0x7f06000d;
        public static final int string314 = 0x7f06000c;
        public static final int string315 = 0x7f0600b0;
        public static final int string316 = 0x7f0600a2;
        public static final int string317 = 0x7f0600b1;
        public static final int string318 = 0x7f0600b2;
        public static final int string319 = 0x7f0600c6;
        public static final int string320 = 0x7f060080;
        public static final int string321 = 0x7f0600ba;
        public static final int string322 = 0x7f0600be;
        public static final int string323 = 0x7f0600b7;
        public static final int string324 = 0x7f0600ac;
        public static final int string325 = 0x7f0600c7;
        public static final int string326 = 0x7f0600fa;
        public static final int string327 = 0x7f0600fd;
        public static final int string328 = 0x7f060094;
        public static final int string329 = 0x7f06015a;
        public static final int string330 = 0x7f06015d;
        public static final int string331 = 0x7f06015b;
        public static final int string332 = 0x7f060095;
        public static final int string333 = 0x7f060046;
        public static final int string334 = 0x7f0600d6;
        public static final int string335 = 0x7f0600d4;
        public static final int string336 = 0x7f0600ea;
        public static final int string337 = 0x7f0600c5;
        /**
         * string338 through string342 are not in value order. They read 0x59, 0x5b, 0x57, 0x53 and
         * 0x55, so sorting them by value gives string341, string342, string340, string338,
         * string339.
         */
        public static final int string338 = 0x7f060059;
        public static final int string339 = 0x7f06005b;
        public static final int string340 = 0x7f060057;
        public static final int string341 = 0x7f060053;
        public static final int string342 = 0x7f060055;
        public static final int string343 = 0x7f0600d9;
        public static final int string344 = 0x7f0600e2;
        public static final int string345 = 0x7f060049;
        public static final int string346 = 0x7f0600b3;
        public static final int string347 = 0x7f0600b4;
        public static final int string348 = 0x7f0600b5;
        public static final int string349 = 0x7f0600af;
        public static final int string350 = 0x7f060166;
        public static final int string351 = 0x7f06004a;
        public static final int string352 = 0x7f060068;
        public static final int string353 = 0x7f06006a;
        public static final int string354 = 0x7f0600ad;
        public static final int string355 = 0x7f0600b6;
        public static final int string356 = 0x7f06016b;
        public static final int string357 = 0x7f060128;
        public static final int string358 = 0x7f060016;
        public static final int string359 = 0x7f06016c;
        public static final int string360 = 0x7f060134;
        public static final int string361 = 0x7f06003b;
        public static final int string362 = 0x7f06002f;
        public static final int string363 = 0x7f06016d;
        public static final int string364 = 0x7f06014d;
        public static final int string365 = 0x7f060073;
        public static final int string366 = 0x7f060082;
        public static final int string367 = 0x7f060089;
        public static final int string368 = 0x7f06008e;
        /**
         * string369 closes the group at 0x7f060158, well below string15's maximum of 0x170, so the
         * last name does not hold the largest value.
         */
        public static final int string369 = 0x7f060158;
    }
    /**
     * 72 layout identifiers with upper half 0x7f03 whose low halves cover 0x0000 to 0x0047 (0 to
     * 71), each used once. They follow the same block pattern as the drawables: a run starting at
     * 0x1a, a single zero, then runs that fill the remaining ranges.
     */
    public static final class Layouts {
        /**
         * layout1 through layout26 run from 0x7f03001a to 0x7f030033 (26 to 51). These are the
         * same low halves as drawable1 through drawable26, and the two sets differ only through
         * their upper halves.
         */
        public static final int layout1 = 0x7f03001a;
        public static final int layout2 = 0x7f03001b;
        public static final int layout3 = 0x7f03001c;
        public static final int layout4 = 0x7f03001d;
        public static final int layout5 = 0x7f03001e;
        public static final int layout6 = 0x7f03001f;
        public static final int layout7 = 0x7f030020;
        public static final int layout8 = 0x7f030021;
        public static final int layout9 = 0x7f030022;
        public static final int layout10 = 0x7f030023;
        public static final int layout11 = 0x7f030024;
        public static final int layout12 = 0x7f030025;
        public static final int layout13 = 0x7f030026;
        public static final int layout14 = 0x7f030027;
        public static final int layout15 = 0x7f030028;
        public static final int layout16 = 0x7f030029;
        public static final int layout17 = 0x7f03002a;
        public static final int layout18 = 0x7f03002b;
        public static final int layout19 = 0x7f03002c;
        public static final int layout20 = 0x7f03002d;
        public static final int layout21 = 0x7f03002e;
        public static final int layout22 = 0x7f03002f;
        public static final int layout23 = 0x7f030030;
        public static final int layout24 = 0x7f030031;
        public static final int layout25 = 0x7f030032;
        public static final int layout26 = 0x7f030033;
        /**
         * layout27 holds 0x7f030000, the smallest layout value, placed after the run that ended at
         * 0x33.
         */
        public static final int layout27 = 0x7f030000;
        /**
         * layout28 through layout47 take 0x34..0x47 (52 to 71), so layout47, at 0x7f030047, holds
         * the largest layout value.
         */
        public static final int layout28 = 0x7f030034;
        public static final int layout29 = 0x7f030035;
        public static final int layout30 = 0x7f030036;
        public static final int layout31 = 0x7f030037;
        public static final int layout32 = 0x7f030038;
        public static final int layout33 = 0x7f030039;
        public static final int layout34 = 0x7f03003a;
        public static final int layout35 = 0x7f03003b;
        public static final int layout36 = 0x7f03003c;
        public static final int layout37 = 0x7f03003d;
        public static final int layout38 = 0x7f03003e;
        public static final int layout39 = 0x7f03003f;
        public static final int layout40 = 0x7f030040;
        public static final int layout41 = 0x7f030041;
        public static final int layout42 = 0x7f030042;
        public static final int layout43 = 0x7f030043;
        public static final int layout44 = 0x7f030044;
        public static final int layout45 = 0x7f030045;
        public static final int layout46 = 0x7f030046;
        public static final int layout47 = 0x7f030047;
        /**
         * layout48 through layout72 take 0x01..0x19 (1 to 25), filling everything between
         * layout27's zero and layout1's 0x1a.
         */
        public static final int layout48 = 0x7f030001;
        public static final int layout49 = 0x7f030002;
        public static final int layout50 = 0x7f030003;
        public static final int layout51 = 0x7f030004;
        public static final int layout52 = 0x7f030005;
        public static final int layout53 = 0x7f030006;
        public static final int layout54 = 0x7f030007;
        public static final int layout55 = 0x7f030008;
        public static final int layout56 = 0x7f030009;
        public static final int layout57 = 0x7f03000a;
        public static final int layout58 = 0x7f03000b;
        public static final int layout59 = 0x7f03000c;
        public static final int layout60 = 0x7f03000d;
        public static final int layout61 = 0x7f03000e;
        public static final int layout62 = 0x7f03000f;
        public static final int layout63 = 0x7f030010;
        public static final int layout64 = 0x7f030011;
        public static final int layout65 = 0x7f030012;
        public static final int layout66 = 0x7f030013;
        public static final int layout67 = 0x7f030014;
        public static final int layout68 = 0x7f030015;
        public static final int layout69 = 0x7f030016;
        public static final int layout70 = 0x7f030017;
        public static final int layout71 = 0x7f030018;
        /**
         * layout72, at 0x7f030019, sits one below layout1. The 72 layouts therefore occupy 72
         * consecutive values from 0x7f030000 to 0x7f030047, none missing and none repeated.
         */
        public static final int layout72 = 0x7f030019;
    }
    /**
     * A single style identifier, 0x7f090000. Its upper half, 0x7f09, is used by no other holder.
     */
    public static final class Styles {
        public static final int style1 = 0x7f090000;
    }
    /**
     * 16 dimension identifiers whose low halves are 0x0000 through 0x000f, each used exactly once,
     * listed out of numeric order.
     */
    public static final class Dimens {
        /**
         * dimen1 is 0x7f07000b (11) and dimen5 is 0x7f070000. Sorted by value, the group reads
         * dimen5, dimen2, dimen3, dimen4, dimen7, dimen9, dimen13, dimen12, dimen8, dimen10,
         * dimen11, dimen1, dimen14, dimen6, dimen15, dimen16.
         */
        public static final int dimen1 = 0x7f07000b;
        public static final int dimen2 = 0x7f070001;
        public static final int dimen3 = 0x7f070002;
        public static final int dimen4 = 0x7f070003;
        public static final int dimen5 = 0x7f070000;
        public static final int dimen6 = 0x7f07000d;
        public static final int dimen7 = 0x7f070004;
        public static final int dimen8 = 0x7f070008;
        public static final int dimen9 = 0x7f070005;
        public static final int dimen10 = 0x7f070009;
        public static final int dimen11 = 0x7f07000a;
        public static final int dimen12 = 0x7f070007;
        public static final int dimen13 = 0x7f070006;
        public static final int dimen14 = 0x7f07000c;
        public static final int dimen15 = 0x7f07000e;
        /**
         * dimen16, at 0x7f07000f, is the largest dimension value, and dimen15 just before it is
         * 0x7f07000e.
         */
        public static final int dimen16 = 0x7f07000f;
    }
    /**
     * 13 colour identifiers with upper half 0x7f08 whose low halves are 0x0000 through 0x000c,
     * each used exactly once.
     */
    public static final class Colors {
        /**
         * color1 to color3 hold 0x03, 0x04 and 0x05, so the first names do not hold the smallest
         * values. The values 0x00, 0x01 and 0x02 belong to color11, color7 and color8.
         */
        public static final int color1 = 0x7f080003;
        public static final int color2 = 0x7f080004;
        public static final int color3 = 0x7f080005;
        public static final int color4 = 0x7f080009;
        public static final int color5 = 0x7f08000a;
        public static final int color6 = 0x7f080007;
        public static final int color7 = 0x7f080001;
        public static final int color8 = 0x7f080002;
        public static final int color9 = 0x7f080008;
        public static final int color10 = 0x7f080006;
        /**
         * color11 holds 0x7f080000, the smallest colour value, even though it comes eleventh in
         * the list.
         */
        public static final int color11 = 0x7f080000;
        public static final int color12 = 0x7f08000b;
        /**
         * color12 and color13 take 0x0b and 0x0c, and color13's 0x7f08000c is the largest value in
         * the colour group.
         */
        public static final int color13 = 0x7f08000c;
    }
}
