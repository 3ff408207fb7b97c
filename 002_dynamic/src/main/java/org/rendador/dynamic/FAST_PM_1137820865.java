/*
 * Supplies a fixed block of constant data: a byte length, an instruction count, and two int arrays
 * of equal length, 249, that are read together index by index. getMicrocodes gives a sequence of
 * codes, and getPositions gives a byte offset for each index of that sequence. Neither array holds
 * state between calls, and no method needs another to be called first, because each call rebuilds
 * its result from literals. The length and count returned here agree with the positions table: its
 * last value is the length, and its number of distinct values is the count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

/**
 * Has no fields; all data lives in method bodies as literals, so every instance returns identical
 * values.
 */
public class FAST_PM_1137820865 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 191, the same number as the last entry of getPositions, so the final run of
     * positions ends exactly at this length; the two only stay in agreement if changed together.
     */
    public int getX86Length()
    {
        return 191;
    }
    
    /**
     * Returns 46, which equals the number of distinct values in getPositions (1, 6, 11, 13,
     * through 185, 191); each distinct value starts a new run of consecutive indices, so the count
     * stays correct only while the runs in that table number 46.
     */
    public int getX86Count()
    {
        return 46;
    }

    /**
     * Allocates a fresh 249-entry array on every call and fills every slot by literal assignment,
     * so the caller owns the result and may modify it without affecting later calls; slot i
     * belongs with positions[i], so inserting or removing an entry here needs the same change
     * there and a new size in both allocations.
     */
    public int[] getMicrocodes()
    {
        // Size 249 must cover the highest index assigned below, microcodes[248]; a smaller size
        // throws ArrayIndexOutOfBoundsException at the first assignment past the end, and a larger
        // one leaves trailing zeros.
        int[] microcodes = new int[249];
        // Index 0 is the only microcode paired with position 1; the next six, indices 1 to 6, all
        // pair with position 6 and form the first full run.
        microcodes[0] = 526;
        microcodes[1] = 14;
        microcodes[2] = 229;
        microcodes[3] = -32052;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 152;
        microcodes[8] = 14;
        microcodes[9] = 229;
        microcodes[10] = 31352;
        microcodes[11] = 161;
        microcodes[12] = 0;
        microcodes[13] = 152;
        microcodes[14] = 200;
        microcodes[15] = 199;
        microcodes[16] = 168;
        microcodes[17] = 1;
        microcodes[18] = 57;
        microcodes[19] = 200;
        microcodes[20] = 191;
        microcodes[21] = 199;
        microcodes[22] = 14;
        microcodes[23] = 229;
        microcodes[24] = 31332;
        microcodes[25] = 161;
        microcodes[26] = 0;
        microcodes[27] = 199;
        microcodes[28] = 14;
        microcodes[29] = 229;
        microcodes[30] = 31336;
        microcodes[31] = 161;
        microcodes[32] = 0;
        microcodes[33] = 152;
        microcodes[34] = 26;
        microcodes[35] = 1;
        microcodes[36] = 96;
        microcodes[37] = 155;
        microcodes[38] = 210;
        microcodes[39] = 14;
        microcodes[40] = 229;
        microcodes[41] = -32016;
        microcodes[42] = 169;
        microcodes[43] = 257;
        microcodes[44] = 0;
        // Indices 45 to 52 all pair with position 40, a run of eight entries, though the next
        // offset, 42, is only two bytes further; run length here is not tied to the byte gap.
        microcodes[45] = 5;
        microcodes[46] = 312;
        microcodes[47] = 340;
        microcodes[48] = 3;
        microcodes[49] = 0;
        microcodes[50] = 79;
        microcodes[51] = 206;
        microcodes[52] = 0;
        microcodes[53] = 208;
        microcodes[54] = 271;
        microcodes[55] = 20;
        microcodes[56] = 206;
        microcodes[57] = 202;
        microcodes[58] = 208;
        microcodes[59] = 26;
        microcodes[60] = 3;
        microcodes[61] = 80;
        microcodes[62] = 206;
        microcodes[63] = 216;
        microcodes[64] = 208;
        microcodes[65] = 192;
        microcodes[66] = 20;
        microcodes[67] = 206;
        microcodes[68] = 202;
        // Indices 69 to 77 pair with position 53, the longest run in the table at nine entries.
        microcodes[69] = 208;
        microcodes[70] = 14;
        microcodes[71] = 229;
        microcodes[72] = -3768;
        microcodes[73] = 215;
        microcodes[74] = 20;
        microcodes[75] = 206;
        microcodes[76] = 202;
        microcodes[77] = 0;
        microcodes[78] = 208;
        microcodes[79] = 14;
        microcodes[80] = 229;
        microcodes[81] = 31328;
        microcodes[82] = 161;
        microcodes[83] = 0;
        // Indices 84 to 125 and 131 to 172 hold identical values except at 86 versus 133 and 104
        // versus 151, where each pair differs by 24; the second stretch's positions are the
        // first's plus 36.
        microcodes[84] = 14;
        microcodes[85] = 229;
        microcodes[86] = -32032;
        microcodes[87] = 169;
        microcodes[88] = 200;
        microcodes[89] = 0;
        microcodes[90] = 199;
        microcodes[91] = 26;
        microcodes[92] = 10;
        microcodes[93] = 80;
        microcodes[94] = 200;
        microcodes[95] = 216;
        microcodes[96] = 199;
        microcodes[97] = 168;
        microcodes[98] = 0;
        microcodes[99] = 57;
        microcodes[100] = 200;
        microcodes[101] = 191;
        microcodes[102] = 14;
        microcodes[103] = 229;
        microcodes[104] = -32036;
        microcodes[105] = 169;
        microcodes[106] = 155;
        microcodes[107] = 0;
        microcodes[108] = 152;
        microcodes[109] = 26;
        microcodes[110] = 6;
        microcodes[111] = 96;
        microcodes[112] = 155;
        microcodes[113] = 210;
        microcodes[114] = 152;
        microcodes[115] = 168;
        microcodes[116] = -1;
        microcodes[117] = 57;
        microcodes[118] = 155;
        microcodes[119] = 191;
        microcodes[120] = 199;
        microcodes[121] = 192;
        microcodes[122] = 84;
        microcodes[123] = 200;
        microcodes[124] = 191;
        microcodes[125] = 199;
        microcodes[126] = 14;
        microcodes[127] = 229;
        microcodes[128] = 31340;
        microcodes[129] = 161;
        microcodes[130] = 0;
        // First entry of the repeated stretch, paired with position 101, which is 36 past the 65
        // paired with index 84.
        microcodes[131] = 14;
        microcodes[132] = 229;
        microcodes[133] = -32056;
        microcodes[134] = 169;
        microcodes[135] = 200;
        microcodes[136] = 0;
        microcodes[137] = 199;
        microcodes[138] = 26;
        microcodes[139] = 10;
        microcodes[140] = 80;
        microcodes[141] = 200;
        microcodes[142] = 216;
        microcodes[143] = 199;
        microcodes[144] = 168;
        microcodes[145] = 0;
        microcodes[146] = 57;
        microcodes[147] = 200;
        microcodes[148] = 191;
        microcodes[149] = 14;
        microcodes[150] = 229;
        microcodes[151] = -32060;
        microcodes[152] = 169;
        microcodes[153] = 155;
        microcodes[154] = 0;
        microcodes[155] = 152;
        microcodes[156] = 26;
        microcodes[157] = 6;
        microcodes[158] = 96;
        microcodes[159] = 155;
        microcodes[160] = 210;
        microcodes[161] = 152;
        microcodes[162] = 168;
        microcodes[163] = -1;
        microcodes[164] = 57;
        microcodes[165] = 155;
        microcodes[166] = 191;
        microcodes[167] = 199;
        microcodes[168] = 192;
        microcodes[169] = 84;
        microcodes[170] = 200;
        microcodes[171] = 191;
        microcodes[172] = 199;
        microcodes[173] = 14;
        microcodes[174] = 229;
        microcodes[175] = 31344;
        microcodes[176] = 161;
        microcodes[177] = 0;
        microcodes[178] = 199;
        microcodes[179] = 26;
        microcodes[180] = 1;
        microcodes[181] = 80;
        microcodes[182] = 200;
        microcodes[183] = 216;
        microcodes[184] = 199;
        microcodes[185] = 14;
        microcodes[186] = 229;
        microcodes[187] = 31348;
        microcodes[188] = 161;
        microcodes[189] = 0;
        // Indices 190 to 197 and 198 to 205 hold the same eight values except at 191 and 199;
        // their positions, 144 and 146 then 151 and 153, sit 7 apart.
        microcodes[190] = 255;
        microcodes[191] = -19820;
        microcodes[192] = 155;
        microcodes[193] = 199;
        microcodes[194] = 14;
        microcodes[195] = 307;
        microcodes[196] = 161;
        microcodes[197] = 0;
        microcodes[198] = 255;
        microcodes[199] = -19794;
        microcodes[200] = 155;
        microcodes[201] = 199;
        microcodes[202] = 14;
        microcodes[203] = 307;
        microcodes[204] = 161;
        microcodes[205] = 0;
        microcodes[206] = 14;
        microcodes[207] = 229;
        microcodes[208] = 31336;
        microcodes[209] = 169;
        microcodes[210] = 205;
        microcodes[211] = 0;
        microcodes[212] = 255;
        microcodes[213] = 3;
        microcodes[214] = 155;
        // Entries 215 to 219 and 220 to 224 repeat the five values 152, 92, 80, 155, 216, paired
        // with positions 166 and 168 respectively.
        microcodes[215] = 152;
        microcodes[216] = 92;
        microcodes[217] = 80;
        microcodes[218] = 155;
        microcodes[219] = 216;
        microcodes[220] = 152;
        microcodes[221] = 92;
        microcodes[222] = 80;
        microcodes[223] = 155;
        microcodes[224] = 216;
        microcodes[225] = 255;
        microcodes[226] = 965;
        microcodes[227] = 209;
        microcodes[228] = 38;
        microcodes[229] = 73;
        microcodes[230] = 103;
        microcodes[231] = 14;
        microcodes[232] = 229;
        microcodes[233] = -32048;
        microcodes[234] = 169;
        microcodes[235] = 155;
        microcodes[236] = 0;
        microcodes[237] = 152;
        microcodes[238] = 14;
        microcodes[239] = 229;
        microcodes[240] = 31352;
        microcodes[241] = 215;
        microcodes[242] = 16;
        microcodes[243] = 167;
        microcodes[244] = 0;
        // Indices 245 to 248 form the final run, all paired with position 191, which is the value
        // getX86Length returns.
        microcodes[245] = 2;
        microcodes[246] = 255;
        microcodes[247] = 424;
        microcodes[248] = 415;
        // The array is returned directly; nothing in this class keeps a reference to it.
        return microcodes;
    }

    // x86 byte offset reached at each microcode, one entry per microcode
    public int[] getPositions()
    {
        // Sized 249 to match getMicrocodes, so every index i has both microcodes[i] and
        // positions[i]; values never decrease from one index to the next, starting at 1 and ending
        // at 191.
        int[] positions = new int[249];
        // A new run begins wherever the value changes, as here from 1 at index 0 to 6 at index 1;
        // counting these changes plus the first value gives 46 runs.
        positions[0] = 1;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 22;
        positions[22] = 22;
        positions[23] = 22;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 28;
        positions[28] = 28;
        positions[29] = 28;
        positions[30] = 28;
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 30;
        positions[34] = 30;
        positions[35] = 30;
        positions[36] = 30;
        positions[37] = 30;
        positions[38] = 30;
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        positions[42] = 36;
        positions[43] = 36;
        positions[44] = 36;
        positions[45] = 40;
        positions[46] = 40;
        positions[47] = 40;
        positions[48] = 40;
        positions[49] = 40;
        positions[50] = 40;
        positions[51] = 40;
        positions[52] = 40;
        // Position 40 covers indices 45 to 52, eight entries, while the step to 42 is only two;
        // the number of entries in a run does not follow the distance between offsets.
        positions[53] = 42;
        positions[54] = 42;
        positions[55] = 42;
        positions[56] = 42;
        positions[57] = 42;
        positions[58] = 45;
        positions[59] = 45;
        positions[60] = 45;
        positions[61] = 45;
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 47;
        positions[65] = 47;
        positions[66] = 47;
        positions[67] = 47;
        positions[68] = 47;
        positions[69] = 53;
        positions[70] = 53;
        positions[71] = 53;
        positions[72] = 53;
        positions[73] = 53;
        positions[74] = 53;
        positions[75] = 53;
        positions[76] = 53;
        positions[77] = 53;
        positions[78] = 59;
        positions[79] = 59;
        positions[80] = 59;
        positions[81] = 59;
        positions[82] = 59;
        positions[83] = 59;
        // Offsets 65 through 95 at indices 84 to 130 recur 36 higher, as 101 through 131, at
        // indices 131 to 177, matching the repeated stretch in getMicrocodes.
        positions[84] = 65;
        positions[85] = 65;
        positions[86] = 65;
        positions[87] = 65;
        positions[88] = 65;
        positions[89] = 65;
        positions[90] = 68;
        positions[91] = 68;
        positions[92] = 68;
        positions[93] = 68;
        positions[94] = 68;
        positions[95] = 68;
        positions[96] = 74;
        positions[97] = 74;
        positions[98] = 74;
        positions[99] = 74;
        positions[100] = 74;
        positions[101] = 74;
        positions[102] = 79;
        positions[103] = 79;
        positions[104] = 79;
        positions[105] = 79;
        positions[106] = 79;
        positions[107] = 79;
        positions[108] = 82;
        positions[109] = 82;
        positions[110] = 82;
        positions[111] = 82;
        positions[112] = 82;
        positions[113] = 82;
        positions[114] = 87;
        positions[115] = 87;
        positions[116] = 87;
        positions[117] = 87;
        positions[118] = 87;
        positions[119] = 87;
        positions[120] = 89;
        positions[121] = 89;
        positions[122] = 89;
        positions[123] = 89;
        positions[124] = 89;
        positions[125] = 95;
        positions[126] = 95;
        positions[127] = 95;
        positions[128] = 95;
        positions[129] = 95;
        positions[130] = 95;
        positions[131] = 101;
        positions[132] = 101;
        positions[133] = 101;
        positions[134] = 101;
        positions[135] = 101;
        positions[136] = 101;
        positions[137] = 104;
        positions[138] = 104;
        positions[139] = 104;
        positions[140] = 104;
        positions[141] = 104;
        positions[142] = 104;
        positions[143] = 110;
        positions[144] = 110;
        positions[145] = 110;
        positions[146] = 110;
        positions[147] = 110;
        positions[148] = 110;
        positions[149] = 115;
        positions[150] = 115;
        positions[151] = 115;
        positions[152] = 115;
        positions[153] = 115;
        positions[154] = 115;
        positions[155] = 118;
        positions[156] = 118;
        positions[157] = 118;
        positions[158] = 118;
        positions[159] = 118;
        positions[160] = 118;
        positions[161] = 123;
        positions[162] = 123;
        positions[163] = 123;
        positions[164] = 123;
        positions[165] = 123;
        positions[166] = 123;
        positions[167] = 125;
        positions[168] = 125;
        positions[169] = 125;
        positions[170] = 125;
        positions[171] = 125;
        positions[172] = 131;
        positions[173] = 131;
        positions[174] = 131;
        positions[175] = 131;
        positions[176] = 131;
        positions[177] = 131;
        positions[178] = 133;
        positions[179] = 133;
        positions[180] = 133;
        positions[181] = 133;
        positions[182] = 133;
        positions[183] = 133;
        positions[184] = 139;
        positions[185] = 139;
        positions[186] = 139;
        positions[187] = 139;
        positions[188] = 139;
        positions[189] = 139;
        // Runs here are three and five entries long at 144 and 146, then again at 151 and 153,
        // matching the two near-identical eight-entry stretches at microcodes 190 to 205.
        positions[190] = 144;
        positions[191] = 144;
        positions[192] = 144;
        positions[193] = 146;
        positions[194] = 146;
        positions[195] = 146;
        positions[196] = 146;
        positions[197] = 146;
        positions[198] = 151;
        positions[199] = 151;
        positions[200] = 151;
        positions[201] = 153;
        positions[202] = 153;
        positions[203] = 153;
        positions[204] = 153;
        positions[205] = 153;
        positions[206] = 159;
        positions[207] = 159;
        positions[208] = 159;
        positions[209] = 159;
        positions[210] = 159;
        positions[211] = 159;
        positions[212] = 164;
        positions[213] = 164;
        positions[214] = 164;
        positions[215] = 166;
        positions[216] = 166;
        positions[217] = 166;
        positions[218] = 166;
        positions[219] = 166;
        positions[220] = 168;
        positions[221] = 168;
        positions[222] = 168;
        positions[223] = 168;
        positions[224] = 168;
        positions[225] = 173;
        positions[226] = 173;
        positions[227] = 173;
        // The run at 173 covers three indices and the next starts at 174, one byte later, the only
        // gap of one between distinct values in the table.
        positions[228] = 174;
        positions[229] = 174;
        positions[230] = 174;
        positions[231] = 179;
        positions[232] = 179;
        positions[233] = 179;
        positions[234] = 179;
        positions[235] = 179;
        positions[236] = 179;
        positions[237] = 185;
        positions[238] = 185;
        positions[239] = 185;
        positions[240] = 185;
        positions[241] = 185;
        positions[242] = 185;
        positions[243] = 185;
        positions[244] = 185;
        // Index 248 is the last slot; its value 191 must stay equal to getX86Length for the two to
        // agree.
        positions[245] = 191;
        positions[246] = 191;
        positions[247] = 191;
        positions[248] = 191;
        // Like getMicrocodes, a new array is built and handed out on each call, so callers cannot
        // disturb one another's copy.
        return positions;
    }
}
