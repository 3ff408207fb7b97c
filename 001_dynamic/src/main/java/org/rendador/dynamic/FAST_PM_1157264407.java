/*
 * Supplies a fixed block description as two constants and two parallel tables: a length of 148, a
 * count of 45, a 249-entry microcode array and a 249-entry position array whose entries line up
 * index for index. Both tables are rebuilt as fresh arrays on every call, so callers share nothing
 * and no call order is needed. The position table never decreases, has exactly 45 distinct values
 * and ends at 148, which ties it to the two constants. getDisplayString reads the microcode table
 * to produce a numbered text listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

/**
 * Declares no fields; every value comes from a method body, so an instance of this class adds no
 * state of its own.
 */
public class FAST_PM_1157264407  extends ProtectedModeTemplateBlock
    {
    /**
     * Returns a constant 148, the same value as the last entry of the position table; changing one
     * without the other breaks that match.
     */
    public int getX86Length()
        {return  148; }

    /**
     * Returns a constant 45, equal to the number of distinct values in the position table (1, 6,
     * 8, 10 and so on up to 146, 148); adding or removing a position group means this count must
     * change too.
     */
    public int getX86Count()
        {return  45; }

    /**
     * Builds a new 249-element array on each call, so a caller may modify the returned array
     * without affecting later calls or the listing from getDisplayString.
     */
    public int[] getMicrocodes()
        {
        // The size must stay equal to the array built in getPositions, since entry i here is
        // paired with entry i there; a mismatch would leave some codes without a position or the
        // reverse.
        int[] microcodes = new int[249];
        // Entries are opaque integer codes, mostly small but with some large and one negative
        // value, and no range check is made on any of them here.
        microcodes[0] = 526;
        microcodes[1] = 152;
        microcodes[2] = 168;
        microcodes[3] = 255;
        microcodes[4] = 57;
        microcodes[5] = 155;
        microcodes[6] = 191;
        microcodes[7] = 199;
        microcodes[8] = 222;
        microcodes[9] = 41;
        microcodes[10] = 200;
        microcodes[11] = 191;
        microcodes[12] = 203;
        microcodes[13] = 219;
        microcodes[14] = 41;
        microcodes[15] = 205;
        microcodes[16] = 191;
        microcodes[17] = 14;
        microcodes[18] = 229;
        // Large values such as this one occur only at indices 19, 26, 33, 49, 56, 68, 178 and 186,
        // and each is directly preceded by the pair 14, 229 at the two indices before it.
        microcodes[19] = 2671880;
        microcodes[20] = 319;
        microcodes[21] = 9;
        microcodes[22] = 15;
        microcodes[23] = 0;
        microcodes[24] = 14;
        microcodes[25] = 229;
        microcodes[26] = 2671496;
        microcodes[27] = 319;
        microcodes[28] = 9;
        microcodes[29] = 29;
        microcodes[30] = 0;
        microcodes[31] = 14;
        microcodes[32] = 229;
        microcodes[33] = 1890516;
        microcodes[34] = 169;
        microcodes[35] = 209;
        microcodes[36] = 0;
        microcodes[37] = 199;
        microcodes[38] = 217;
        microcodes[39] = 20;
        microcodes[40] = 200;
        microcodes[41] = 202;
        microcodes[42] = 203;
        microcodes[43] = 217;
        microcodes[44] = 20;
        microcodes[45] = 205;
        microcodes[46] = 202;
        microcodes[47] = 14;
        microcodes[48] = 229;
        microcodes[49] = 2672264;
        microcodes[50] = 327;
        microcodes[51] = 169;
        microcodes[52] = 206;
        microcodes[53] = 0;
        microcodes[54] = 14;
        microcodes[55] = 229;
        microcodes[56] = 1889898;
        microcodes[57] = 22;
        microcodes[58] = 24;
        microcodes[59] = 0;
        microcodes[60] = 6;
        microcodes[61] = 26;
        microcodes[62] = 5;
        microcodes[63] = 80;
        microcodes[64] = 12;
        microcodes[65] = 82;
        microcodes[66] = 14;
        microcodes[67] = 229;
        microcodes[68] = 2678720;
        microcodes[69] = 169;
        microcodes[70] = 207;
        microcodes[71] = 0;
        microcodes[72] = 204;
        microcodes[73] = 192;
        microcodes[74] = 20;
        microcodes[75] = 207;
        microcodes[76] = 202;
        microcodes[77] = 204;
        microcodes[78] = 514;
        microcodes[79] = 14;
        microcodes[80] = 313;
        microcodes[81] = 169;
        microcodes[82] = 155;
        microcodes[83] = 0;
        microcodes[84] = 152;
        microcodes[85] = 14;
        microcodes[86] = 314;
        microcodes[87] = 161;
        microcodes[88] = 0;
        // Indices 89 to 137 repeat the seven-entry pattern 152, 14, 314, 3, n, 161, 0 with n
        // stepping 4, 8, 12 up to 28, and the run at indices 84 to 88 is the same pattern without
        // the 3, n pair. Each seven-entry run maps to a single position value, and those values
        // step by 3 from 68 to 86.
        microcodes[89] = 152;
        microcodes[90] = 14;
        microcodes[91] = 314;
        microcodes[92] = 3;
        microcodes[93] = 4;
        microcodes[94] = 161;
        microcodes[95] = 0;
        microcodes[96] = 152;
        microcodes[97] = 14;
        microcodes[98] = 314;
        microcodes[99] = 3;
        microcodes[100] = 8;
        microcodes[101] = 161;
        microcodes[102] = 0;
        microcodes[103] = 152;
        microcodes[104] = 14;
        microcodes[105] = 314;
        microcodes[106] = 3;
        microcodes[107] = 12;
        microcodes[108] = 161;
        microcodes[109] = 0;
        microcodes[110] = 152;
        microcodes[111] = 14;
        microcodes[112] = 314;
        microcodes[113] = 3;
        microcodes[114] = 16;
        microcodes[115] = 161;
        microcodes[116] = 0;
        microcodes[117] = 152;
        microcodes[118] = 14;
        microcodes[119] = 314;
        microcodes[120] = 3;
        microcodes[121] = 20;
        microcodes[122] = 161;
        microcodes[123] = 0;
        microcodes[124] = 152;
        microcodes[125] = 14;
        microcodes[126] = 314;
        microcodes[127] = 3;
        microcodes[128] = 24;
        microcodes[129] = 161;
        microcodes[130] = 0;
        microcodes[131] = 152;
        microcodes[132] = 14;
        microcodes[133] = 314;
        microcodes[134] = 3;
        microcodes[135] = 28;
        microcodes[136] = 161;
        microcodes[137] = 0;
        microcodes[138] = 208;
        microcodes[139] = 168;
        microcodes[140] = 32;
        microcodes[141] = 20;
        microcodes[142] = 206;
        microcodes[143] = 202;
        microcodes[144] = 152;
        microcodes[145] = 192;
        microcodes[146] = 41;
        microcodes[147] = 155;
        microcodes[148] = 191;
        microcodes[149] = 255;
        microcodes[150] = 32;
        microcodes[151] = 257;
        microcodes[152] = 220;
        microcodes[153] = 217;
        microcodes[154] = 41;
        microcodes[155] = 209;
        microcodes[156] = 191;
        microcodes[157] = 14;
        microcodes[158] = 308;
        microcodes[159] = 22;
        microcodes[160] = 24;
        microcodes[161] = 0;
        microcodes[162] = 14;
        microcodes[163] = 310;
        microcodes[164] = 22;
        microcodes[165] = 115;
        microcodes[166] = 0;
        microcodes[167] = 203;
        microcodes[168] = 54;
        microcodes[169] = 205;
        microcodes[170] = 170;
        microcodes[171] = 199;
        microcodes[172] = 54;
        microcodes[173] = 200;
        microcodes[174] = 170;
        microcodes[175] = 34;
        microcodes[176] = 14;
        microcodes[177] = 229;
        microcodes[178] = 1889895;
        microcodes[179] = 88;
        microcodes[180] = 57;
        microcodes[181] = 24;
        microcodes[182] = 39;
        microcodes[183] = 0;
        microcodes[184] = 14;
        microcodes[185] = 229;
        microcodes[186] = 2667512;
        microcodes[187] = 327;
        microcodes[188] = 169;
        microcodes[189] = 207;
        microcodes[190] = 0;
        microcodes[191] = 220;
        microcodes[192] = 155;
        microcodes[193] = 220;
        microcodes[194] = 168;
        microcodes[195] = 240;
        microcodes[196] = 57;
        microcodes[197] = 209;
        microcodes[198] = 191;
        microcodes[199] = 110;
        microcodes[200] = 26;
        microcodes[201] = 2;
        microcodes[202] = 96;
        microcodes[203] = 115;
        microcodes[204] = 211;
        microcodes[205] = 14;
        microcodes[206] = 313;
        microcodes[207] = 309;
        microcodes[208] = 169;
        microcodes[209] = 209;
        microcodes[210] = 0;
        microcodes[211] = 220;
        microcodes[212] = 14;
        microcodes[213] = 314;
        microcodes[214] = 161;
        microcodes[215] = 0;
        microcodes[216] = 152;
        microcodes[217] = 168;
        microcodes[218] = 15;
        microcodes[219] = 57;
        microcodes[220] = 155;
        microcodes[221] = 191;
        microcodes[222] = 14;
        microcodes[223] = 313;
        microcodes[224] = 327;
        microcodes[225] = 169;
        microcodes[226] = 209;
        microcodes[227] = 0;
        microcodes[228] = 220;
        microcodes[229] = 14;
        microcodes[230] = 314;
        microcodes[231] = 3;
        microcodes[232] = 4;
        microcodes[233] = 161;
        microcodes[234] = 0;
        microcodes[235] = 208;
        microcodes[236] = 168;
        microcodes[237] = 8;
        microcodes[238] = 20;
        microcodes[239] = 206;
        microcodes[240] = 202;
        microcodes[241] = 241;
        microcodes[242] = 77;
        microcodes[243] = 257;
        microcodes[244] = 642;
        microcodes[245] = 2;
        microcodes[246] = 8;
        // This is the only negative entry in the table; the int array holds it like any other
        // value, and it shows up with its minus sign in the display listing.
        microcodes[247] = -50;
        // Last entry, index 248; its partner in the position table is 148, the value getX86Length
        // returns.
        microcodes[248] = 23;
        return microcodes;
        }

    /**
     * Builds a fresh 249-element array in which entry i gives the position value paired with
     * microcode i. Values never decrease, so consecutive microcodes sharing a value form one
     * group; for example indices 1 to 6 share 6 and indices 7 to 11 share 8.
     */
    public int[] getPositions()
        {
        int[] positions = new int[249];
        // Index 0 forms a group on its own at position 1, the smallest value in the table; the
        // next group jumps straight to 6.
        positions[0] = 1;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 26;
        positions[25] = 26;
        positions[26] = 26;
        positions[27] = 26;
        positions[28] = 26;
        positions[29] = 26;
        positions[30] = 26;
        positions[31] = 32;
        positions[32] = 32;
        positions[33] = 32;
        positions[34] = 32;
        positions[35] = 32;
        positions[36] = 32;
        positions[37] = 34;
        positions[38] = 34;
        positions[39] = 34;
        positions[40] = 34;
        positions[41] = 34;
        positions[42] = 36;
        positions[43] = 36;
        positions[44] = 36;
        positions[45] = 36;
        positions[46] = 36;
        positions[47] = 43;
        positions[48] = 43;
        positions[49] = 43;
        positions[50] = 43;
        positions[51] = 43;
        positions[52] = 43;
        positions[53] = 43;
        positions[54] = 48;
        positions[55] = 48;
        positions[56] = 48;
        positions[57] = 48;
        positions[58] = 48;
        positions[59] = 48;
        positions[60] = 52;
        positions[61] = 52;
        positions[62] = 52;
        positions[63] = 52;
        positions[64] = 52;
        positions[65] = 52;
        positions[66] = 58;
        positions[67] = 58;
        positions[68] = 58;
        positions[69] = 58;
        positions[70] = 58;
        positions[71] = 58;
        positions[72] = 60;
        positions[73] = 60;
        positions[74] = 60;
        positions[75] = 60;
        positions[76] = 60;
        // Groups vary in size: indices 77 and 78 form a two-entry group at 61, while indices 175
        // to 183 form a nine-entry group at 110, so the group count cannot be derived from the
        // array length.
        positions[77] = 61;
        positions[78] = 61;
        positions[79] = 63;
        positions[80] = 63;
        positions[81] = 63;
        positions[82] = 63;
        positions[83] = 63;
        positions[84] = 65;
        positions[85] = 65;
        positions[86] = 65;
        positions[87] = 65;
        positions[88] = 65;
        positions[89] = 68;
        positions[90] = 68;
        positions[91] = 68;
        positions[92] = 68;
        positions[93] = 68;
        positions[94] = 68;
        positions[95] = 68;
        positions[96] = 71;
        positions[97] = 71;
        positions[98] = 71;
        positions[99] = 71;
        positions[100] = 71;
        positions[101] = 71;
        positions[102] = 71;
        positions[103] = 74;
        positions[104] = 74;
        positions[105] = 74;
        positions[106] = 74;
        positions[107] = 74;
        positions[108] = 74;
        positions[109] = 74;
        positions[110] = 77;
        positions[111] = 77;
        positions[112] = 77;
        positions[113] = 77;
        positions[114] = 77;
        positions[115] = 77;
        positions[116] = 77;
        positions[117] = 80;
        positions[118] = 80;
        positions[119] = 80;
        positions[120] = 80;
        positions[121] = 80;
        positions[122] = 80;
        positions[123] = 80;
        positions[124] = 83;
        positions[125] = 83;
        positions[126] = 83;
        positions[127] = 83;
        positions[128] = 83;
        positions[129] = 83;
        positions[130] = 83;
        positions[131] = 86;
        positions[132] = 86;
        positions[133] = 86;
        positions[134] = 86;
        positions[135] = 86;
        positions[136] = 86;
        positions[137] = 86;
        positions[138] = 89;
        positions[139] = 89;
        positions[140] = 89;
        positions[141] = 89;
        positions[142] = 89;
        positions[143] = 89;
        positions[144] = 91;
        positions[145] = 91;
        positions[146] = 91;
        positions[147] = 91;
        positions[148] = 91;
        positions[149] = 96;
        positions[150] = 96;
        positions[151] = 96;
        positions[152] = 98;
        positions[153] = 98;
        positions[154] = 98;
        positions[155] = 98;
        positions[156] = 98;
        positions[157] = 100;
        positions[158] = 100;
        positions[159] = 100;
        positions[160] = 100;
        positions[161] = 100;
        positions[162] = 102;
        positions[163] = 102;
        positions[164] = 102;
        positions[165] = 102;
        positions[166] = 102;
        positions[167] = 103;
        positions[168] = 103;
        positions[169] = 103;
        positions[170] = 103;
        positions[171] = 104;
        positions[172] = 104;
        positions[173] = 104;
        positions[174] = 104;
        positions[175] = 110;
        positions[176] = 110;
        positions[177] = 110;
        positions[178] = 110;
        positions[179] = 110;
        positions[180] = 110;
        positions[181] = 110;
        positions[182] = 110;
        positions[183] = 110;
        positions[184] = 117;
        positions[185] = 117;
        positions[186] = 117;
        positions[187] = 117;
        positions[188] = 117;
        positions[189] = 117;
        positions[190] = 117;
        positions[191] = 119;
        positions[192] = 119;
        positions[193] = 125;
        positions[194] = 125;
        positions[195] = 125;
        positions[196] = 125;
        positions[197] = 125;
        positions[198] = 125;
        positions[199] = 128;
        positions[200] = 128;
        positions[201] = 128;
        positions[202] = 128;
        positions[203] = 128;
        positions[204] = 128;
        positions[205] = 131;
        positions[206] = 131;
        positions[207] = 131;
        positions[208] = 131;
        positions[209] = 131;
        positions[210] = 131;
        positions[211] = 133;
        positions[212] = 133;
        positions[213] = 133;
        positions[214] = 133;
        positions[215] = 133;
        positions[216] = 136;
        positions[217] = 136;
        positions[218] = 136;
        positions[219] = 136;
        positions[220] = 136;
        positions[221] = 136;
        positions[222] = 139;
        positions[223] = 139;
        positions[224] = 139;
        positions[225] = 139;
        positions[226] = 139;
        positions[227] = 139;
        positions[228] = 142;
        positions[229] = 142;
        positions[230] = 142;
        positions[231] = 142;
        positions[232] = 142;
        positions[233] = 142;
        positions[234] = 142;
        positions[235] = 145;
        positions[236] = 145;
        positions[237] = 145;
        positions[238] = 145;
        positions[239] = 145;
        positions[240] = 145;
        positions[241] = 146;
        positions[242] = 146;
        positions[243] = 146;
        positions[244] = 146;
        // The last four entries equal 148, the same value getX86Length returns, and they close the
        // table as its final group.
        positions[245] = 148;
        positions[246] = 148;
        positions[247] = 148;
        positions[248] = 148;
        // Returns the new array; its 45 distinct values agree with the count returned by
        // getX86Count.
        return positions;
        }

    /**
     * Produces a multi-line listing with one header line from toString, then one "index: value"
     * line per microcode. With 249 entries the result has 250 lines, each ending in a newline, and
     * the first entry line reads "0: 526".
     */
    public String getDisplayString()
        {
        StringBuilder builder = new StringBuilder();
        // toString is not overridden in this class, so the header text comes from the inherited
        // implementation.
        builder.append(toString()).append('\n');
        // Calls getMicrocodes, so the listing is built from a freshly made array each time; the
        // position table is not included in the output.
        int[] microcodes = getMicrocodes();
        for (int i=0; i<microcodes.length; i++)
            {
            // Index and value are appended as decimal ints, so the negative entry at index 247
            // appears as "247: -50".
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
            }
        // The builder is local to this call, so each call returns a new, independent string.
        return builder.toString();
        }
    }
