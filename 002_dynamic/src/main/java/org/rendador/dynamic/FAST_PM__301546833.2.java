package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

// A protected-mode template block. It provides the x86 byte length and instruction
// count of the template, and two tables of 130 entries each: the microcodes and
// their positions.
public class FAST_PM__301546833 extends ProtectedModeTemplateBlock {
    /**
     * Must match the final entry of getPositions, which is 82.
     */
    public int getX86Length() {
        return 82;
    }

    /**
     * Equals the number of distinct values in getPositions: 3, 4, 6, 8, ... 78, 80, 82 gives 24.
     */
    public int getX86Count() {
        return 24;
    }

    /**
     * Entry i here pairs with entry i of getPositions, so both tables must stay 130 long and be
     * edited in step.
     */
    public int[] getMicrocodes() {
        // A new array is built on every call, so a caller may change the result without affecting
        // later calls.
        int[] ret = new int[130];
	ret[0]=14;
	ret[1]=314;
	ret[2]=3;
	ret[3]=40;
	ret[4]=169;
	ret[5]=155;
	ret[6]=0;
	ret[7]=389;
	ret[8]=152;
	ret[9]=217;
	ret[10]=41;
	ret[11]=155;
	ret[12]=191;
	ret[13]=152;
	ret[14]=217;
	ret[15]=16;
	ret[16]=155;
	ret[17]=167;
	ret[18]=14;
	ret[19]=229;
	ret[20]=-4104;
	ret[21]=169;
	ret[22]=205;
	ret[23]=0;
	ret[24]=152;
	ret[25]=92;
	ret[26]=360;
	ret[27]=155;
	ret[28]=646;
	ret[29]=152;
	ret[30]=14;
	ret[31]=229;
	ret[32]=-32000;
	ret[33]=161;
	ret[34]=0;
	ret[35]=14;
	ret[36]=314;
	ret[37]=3;
	ret[38]=44;
	ret[39]=169;
	ret[40]=155;
	ret[41]=0;
	ret[42]=152;
	ret[43]=14;
	ret[44]=229;
	ret[45]=-32004;
	ret[46]=161;
	ret[47]=0;
	ret[48]=14;
	ret[49]=314;
	ret[50]=3;
	ret[51]=36;
	ret[52]=169;
	ret[53]=155;
	ret[54]=0;
	ret[55]=152;
	ret[56]=14;
	ret[57]=229;
	ret[58]=10400;
	ret[59]=161;
	ret[60]=0;
	ret[61]=152;
	ret[62]=200;
	ret[63]=14;
	ret[64]=229;
	ret[65]=-32004;
	ret[66]=169;
	ret[67]=155;
	ret[68]=0;
	ret[69]=14;
	ret[70]=314;
	ret[71]=3;
	ret[72]=32;
	ret[73]=169;
	ret[74]=205;
	ret[75]=0;
	ret[76]=199;
	ret[77]=355;
	ret[78]=152;
	ret[79]=217;
	ret[80]=300;
	ret[81]=16;
	ret[82]=374;
	ret[83]=155;
	ret[84]=210;
	ret[85]=14;
	ret[86]=229;
	ret[87]=-2772;
	ret[88]=169;
	ret[89]=209;
	ret[90]=0;
	ret[91]=14;
	ret[92]=314;
	ret[93]=3;
	ret[94]=12;
	ret[95]=169;
	ret[96]=257;
	ret[97]=0;
	ret[98]=220;
	ret[99]=192;
	ret[100]=16;
	ret[101]=209;
	ret[102]=167;
	ret[103]=14;
	ret[104]=314;
	ret[105]=3;
	ret[106]=8;
	ret[107]=169;
	ret[108]=155;
	ret[109]=0;
	ret[110]=220;
	ret[111]=14;
	ret[112]=229;
	ret[113]=10376;
	ret[114]=161;
	ret[115]=0;
	ret[116]=152;
	ret[117]=14;
	ret[118]=229;
	ret[119]=-32020;
	ret[120]=161;
	ret[121]=0;
	ret[122]=152;
	ret[123]=271;
	ret[124]=16;
	ret[125]=167;
	ret[126]=2;
	ret[127]=8;
	ret[128]=63;
	ret[129]=138;

        return ret;
    }

    /**
     * Values never fall, rising from 3 to 82. The last one equals getX86Length and the 24 distinct
     * values match getX86Count, so editing this table means checking both.
     */
    public int[] getPositions() {
        // Built fresh on each call, like the microcode table, so callers do not share one array.
        int[] ret = new int[130];
	ret[0]=3;
	ret[1]=3;
	ret[2]=3;
	ret[3]=3;
	ret[4]=3;
	ret[5]=3;
	ret[6]=3;
	ret[7]=4;
	ret[8]=6;
	ret[9]=6;
	ret[10]=6;
	ret[11]=6;
	ret[12]=6;
	ret[13]=8;
	ret[14]=8;
	ret[15]=8;
	ret[16]=8;
	ret[17]=8;
	ret[18]=14;
	ret[19]=14;
	ret[20]=14;
	ret[21]=14;
	ret[22]=14;
	ret[23]=14;
	ret[24]=16;
	ret[25]=16;
	ret[26]=16;
	ret[27]=16;
	ret[28]=16;
	ret[29]=21;
	ret[30]=21;
	ret[31]=21;
	ret[32]=21;
	ret[33]=21;
	ret[34]=21;
	ret[35]=24;
	ret[36]=24;
	ret[37]=24;
	ret[38]=24;
	ret[39]=24;
	ret[40]=24;
	ret[41]=24;
	ret[42]=29;
	ret[43]=29;
	ret[44]=29;
	ret[45]=29;
	ret[46]=29;
	ret[47]=29;
	ret[48]=32;
	ret[49]=32;
	ret[50]=32;
	ret[51]=32;
	ret[52]=32;
	ret[53]=32;
	ret[54]=32;
	ret[55]=37;
	ret[56]=37;
	ret[57]=37;
	ret[58]=37;
	ret[59]=37;
	ret[60]=37;
	ret[61]=39;
	ret[62]=39;
	ret[63]=44;
	ret[64]=44;
	ret[65]=44;
	ret[66]=44;
	ret[67]=44;
	ret[68]=44;
	ret[69]=47;
	ret[70]=47;
	ret[71]=47;
	ret[72]=47;
	ret[73]=47;
	ret[74]=47;
	ret[75]=47;
	ret[76]=49;
	ret[77]=49;
	ret[78]=53;
	ret[79]=53;
	ret[80]=53;
	ret[81]=53;
	ret[82]=53;
	ret[83]=53;
	ret[84]=53;
	ret[85]=59;
	ret[86]=59;
	ret[87]=59;
	ret[88]=59;
	ret[89]=59;
	ret[90]=59;
	ret[91]=62;
	ret[92]=62;
	ret[93]=62;
	ret[94]=62;
	ret[95]=62;
	ret[96]=62;
	ret[97]=62;
	ret[98]=64;
	ret[99]=64;
	ret[100]=64;
	ret[101]=64;
	ret[102]=64;
	ret[103]=67;
	ret[104]=67;
	ret[105]=67;
	ret[106]=67;
	ret[107]=67;
	ret[108]=67;
	ret[109]=67;
	ret[110]=73;
	ret[111]=73;
	ret[112]=73;
	ret[113]=73;
	ret[114]=73;
	ret[115]=73;
	ret[116]=78;
	ret[117]=78;
	ret[118]=78;
	ret[119]=78;
	ret[120]=78;
	ret[121]=78;
	ret[122]=80;
	ret[123]=80;
	ret[124]=80;
	ret[125]=80;
	ret[126]=82;
	ret[127]=82;
	ret[128]=82;
	ret[129]=82;

        return ret;
    }
}
