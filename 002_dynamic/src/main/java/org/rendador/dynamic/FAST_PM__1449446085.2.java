package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

/**
 * All block data is returned by the fixed-value methods below, and nothing is computed at run
 * time. The microcode and position arrays must be edited as a pair, and kept consistent with the
 * reported length and count.
 */
public class FAST_PM__1449446085 extends ProtectedModeTemplateBlock {

    /**
     * This is the length the block reports, in the same units as the values in getPositions(). The
     * largest position equals this value.
     */
    public int
    getX86Length()
    {
        return 99;
    }

    /**
     * This count is reported separately from the length and is not derived from either array here.
     * Changing the microcodes without updating it would leave the two out of agreement.
     */
    public int
    getX86Count()
    {
        return 34;
    }

    /**
     * Each call builds and returns a new array, so a caller that changes the result does not
     * affect later calls. The order of entries is significant, because position i in
     * getPositions() belongs to entry i here.
     */
    public int[]
    getMicrocodes()
    {
        // The size 162 is fixed and every index from 0 to 161 is assigned below. Adding or
        // removing an entry means resizing both this array and the one in getPositions() together.
        int[] ret = new int[162];
        ret[0] = 14;
        ret[1] = 308;
        ret[2] = 3;
        ret[3] = 4;
        ret[4] = 169;
        ret[5] = 209;
        ret[6] = 0;
        ret[7] = 14;
        ret[8] = 229;
        ret[9] = 31608;
        ret[10] = 169;
        ret[11] = 155;
        ret[12] = 0;
        ret[13] = 220;
        ret[14] = 168;
        ret[15] = 1;
        ret[16] = 57;
        ret[17] = 209;
        ret[18] = 191;
        ret[19] = 220;
        ret[20] = 14;
        ret[21] = 307;
        ret[22] = 161;
        ret[23] = 0;
        ret[24] = 14;
        ret[25] = 308;
        ret[26] = 3;
        ret[27] = 4;
        ret[28] = 169;
        ret[29] = 209;
        ret[30] = 0;
        ret[31] = 220;
        ret[32] = 168;
        ret[33] = 2;
        ret[34] = 57;
        ret[35] = 209;
        ret[36] = 191;
        ret[37] = 220;
        ret[38] = 14;
        ret[39] = 307;
        ret[40] = 3;
        ret[41] = 4;
        ret[42] = 161;
        ret[43] = 0;
        ret[44] = 14;
        ret[45] = 308;
        ret[46] = 3;
        ret[47] = 4;
        ret[48] = 169;
        ret[49] = 209;
        ret[50] = 0;
        ret[51] = 220;
        ret[52] = 168;
        ret[53] = 4;
        ret[54] = 57;
        ret[55] = 209;
        ret[56] = 191;
        ret[57] = 14;
        ret[58] = 229;
        ret[59] = 5832;
        ret[60] = 169;
        ret[61] = 206;
        ret[62] = 0;
        ret[63] = 220;
        ret[64] = 14;
        ret[65] = 307;
        ret[66] = 3;
        ret[67] = 8;
        ret[68] = 161;
        ret[69] = 0;
        ret[70] = 208;
        ret[71] = 168;
        ret[72] = 5;
        ret[73] = 20;
        ret[74] = 206;
        ret[75] = 202;
        ret[76] = 14;
        ret[77] = 308;
        ret[78] = 3;
        ret[79] = 8;
        ret[80] = 169;
        ret[81] = 209;
        ret[82] = 0;
        ret[83] = 220;
        ret[84] = 223;
        ret[85] = 353;
        ret[86] = 209;
        ret[87] = 255;
        ret[88] = 10;
        ret[89] = 257;
        ret[90] = 220;
        ret[91] = 155;
        ret[92] = 220;
        ret[93] = 26;
        ret[94] = 31;
        ret[95] = 360;
        ret[96] = 209;
        ret[97] = 646;
        ret[98] = 241;
        ret[99] = 358;
        ret[100] = 14;
        ret[101] = 308;
        ret[102] = 3;
        ret[103] = 12;
        ret[104] = 169;
        ret[105] = 209;
        ret[106] = 0;
        ret[107] = 220;
        ret[108] = 223;
        ret[109] = 353;
        ret[110] = 209;
        ret[111] = 152;
        ret[112] = 14;
        ret[113] = 229;
        ret[114] = 4920;
        ret[115] = 161;
        ret[116] = 0;
        ret[117] = 220;
        ret[118] = 155;
        ret[119] = 220;
        ret[120] = 26;
        ret[121] = 31;
        ret[122] = 360;
        ret[123] = 209;
        ret[124] = 646;
        ret[125] = 241;
        ret[126] = 358;
        ret[127] = 152;
        ret[128] = 14;
        ret[129] = 229;
        ret[130] = 4924;
        ret[131] = 161;
        ret[132] = 0;
        ret[133] = 255;
        ret[134] = 1;
        ret[135] = 155;
        ret[136] = 14;
        ret[137] = 229;
        ret[138] = 5080;
        ret[139] = 169;
        ret[140] = 200;
        ret[141] = 0;
        ret[142] = 516;
        ret[143] = 257;
        ret[144] = 10;
        ret[145] = 516;
        ret[146] = 206;
        ret[147] = 10;
        ret[148] = 516;
        ret[149] = 207;
        ret[150] = 10;
        ret[151] = 516;
        ret[152] = 209;
        ret[153] = 10;
        ret[154] = 516;
        ret[155] = 205;
        ret[156] = 10;
        ret[157] = 516;
        ret[158] = 200;
        ret[159] = 10;
        // These are the last two entries of the array. Their positions in getPositions() are both
        // 99, the full block length.
        ret[160] = 2;
        ret[161] = 475;
        return ret;
    }

    /**
     * Each call returns a new array that pairs with getMicrocodes() element for element.
     */
    public int[]
    getPositions()
    {
        // This array is read index by index alongside getMicrocodes(), so its length must stay
        // 162, matching that array exactly. A length mismatch would leave some microcode entries
        // without a position, or give positions to entries that do not exist.
        int[] ret = new int[162];
        // Values never decrease along the array. Runs of equal values group consecutive microcode
        // entries under the same position. For example, entries 0 to 6 all sit at 3 and entries 7
        // to 12 all sit at 8.
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 8;
        ret[8] = 8;
        ret[9] = 8;
        ret[10] = 8;
        ret[11] = 8;
        ret[12] = 8;
        ret[13] = 11;
        ret[14] = 11;
        ret[15] = 11;
        ret[16] = 11;
        ret[17] = 11;
        ret[18] = 11;
        ret[19] = 13;
        ret[20] = 13;
        ret[21] = 13;
        ret[22] = 13;
        ret[23] = 13;
        ret[24] = 16;
        ret[25] = 16;
        ret[26] = 16;
        ret[27] = 16;
        ret[28] = 16;
        ret[29] = 16;
        ret[30] = 16;
        ret[31] = 19;
        ret[32] = 19;
        ret[33] = 19;
        ret[34] = 19;
        ret[35] = 19;
        ret[36] = 19;
        ret[37] = 22;
        ret[38] = 22;
        ret[39] = 22;
        ret[40] = 22;
        ret[41] = 22;
        ret[42] = 22;
        ret[43] = 22;
        ret[44] = 25;
        ret[45] = 25;
        ret[46] = 25;
        ret[47] = 25;
        ret[48] = 25;
        ret[49] = 25;
        ret[50] = 25;
        ret[51] = 28;
        ret[52] = 28;
        ret[53] = 28;
        ret[54] = 28;
        ret[55] = 28;
        ret[56] = 28;
        ret[57] = 34;
        ret[58] = 34;
        ret[59] = 34;
        ret[60] = 34;
        ret[61] = 34;
        ret[62] = 34;
        ret[63] = 37;
        ret[64] = 37;
        ret[65] = 37;
        ret[66] = 37;
        ret[67] = 37;
        ret[68] = 37;
        ret[69] = 37;
        ret[70] = 40;
        ret[71] = 40;
        ret[72] = 40;
        ret[73] = 40;
        ret[74] = 40;
        ret[75] = 40;
        ret[76] = 43;
        ret[77] = 43;
        ret[78] = 43;
        ret[79] = 43;
        ret[80] = 43;
        ret[81] = 43;
        ret[82] = 43;
        ret[83] = 46;
        ret[84] = 46;
        ret[85] = 46;
        ret[86] = 46;
        ret[87] = 51;
        ret[88] = 51;
        ret[89] = 51;
        ret[90] = 53;
        ret[91] = 53;
        ret[92] = 56;
        ret[93] = 56;
        ret[94] = 56;
        ret[95] = 56;
        ret[96] = 56;
        ret[97] = 56;
        ret[98] = 58;
        ret[99] = 58;
        ret[100] = 61;
        ret[101] = 61;
        ret[102] = 61;
        ret[103] = 61;
        ret[104] = 61;
        ret[105] = 61;
        ret[106] = 61;
        ret[107] = 64;
        ret[108] = 64;
        ret[109] = 64;
        ret[110] = 64;
        ret[111] = 69;
        ret[112] = 69;
        ret[113] = 69;
        ret[114] = 69;
        ret[115] = 69;
        ret[116] = 69;
        ret[117] = 71;
        ret[118] = 71;
        ret[119] = 74;
        ret[120] = 74;
        ret[121] = 74;
        ret[122] = 74;
        ret[123] = 74;
        ret[124] = 74;
        ret[125] = 76;
        ret[126] = 76;
        ret[127] = 81;
        ret[128] = 81;
        ret[129] = 81;
        ret[130] = 81;
        ret[131] = 81;
        ret[132] = 81;
        ret[133] = 86;
        ret[134] = 86;
        ret[135] = 86;
        ret[136] = 92;
        ret[137] = 92;
        ret[138] = 92;
        ret[139] = 92;
        ret[140] = 92;
        ret[141] = 92;
        ret[142] = 93;
        ret[143] = 93;
        ret[144] = 93;
        ret[145] = 94;
        ret[146] = 94;
        ret[147] = 94;
        ret[148] = 95;
        ret[149] = 95;
        ret[150] = 95;
        ret[151] = 96;
        ret[152] = 96;
        ret[153] = 96;
        ret[154] = 97;
        ret[155] = 97;
        ret[156] = 97;
        ret[157] = 98;
        ret[158] = 98;
        ret[159] = 98;
        // The last positions equal 99, the value returned by getX86Length(). The two must stay in
        // step: if the length changes, the final position must change with it.
        ret[160] = 99;
        ret[161] = 99;
        return ret;
    }

}
