/*
 * Runs three real-mode x86 instructions as one block against a Processor: it adds 6 to SP, ANDs AX
 * with itself to get parity, sign and zero, then jumps by 12 only when zero is clear. All work is
 * done in locals, and flags, eip and esp reach the cpu only at the end. The other methods return
 * the same block as fixed data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1444396283 extends RealModeTemplateBlock
{
    @Override
    public int execute(Processor cpu) {
        // Registers are copied into locals so that cpu is unchanged until the write-back; count is
        // the number of x86 instructions run, matching getX86Count.
        int count, eip = cpu.eip, esp = cpu.esp;
        count = 3;

        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0,reg1);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,reg0);
       
       // eip moves past all 7 bytes before the jump, so the offset of 12 is added to the address
       // after the block, as x86 relative jumps require.
       eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,7);
      
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
       reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0,reg1);

        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
       
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);

        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
      
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
       
           boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
      
           boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
     
        // relative jump by reg0 when the zero flag is clear
        eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip,reg0,zflag);
     
           // aflag is the only flag taken from the SP add; the other five come from the AND step
           // and its fixed carry and overflow results.
           cpu.setOverflowFlag(oflag);
           cpu.setSignFlag(sflag);
           cpu.setZeroFlag(zflag);
           cpu.setAuxiliaryCarryFlag(aflag);
           cpu.setParityFlag(pflag);
           cpu.setCarryFlag(cflag);

           cpu.eip = eip;
           cpu.esp = esp;
        return count;
    }
    
    public int getX86Length()
    {
        return 7;
    }
    
    public int getX86Count()
    {
        return 3;
    }
    
    public int[] getMicrocodes()
    {
        // Entry i pairs with entry i of getPositions; both arrays hold 14 entries.
        int[] codes = new int[14];

        codes[0] = 19;
        codes[1] = 27;
        codes[2] = 6;
        codes[3] = 20;
        codes[4] = 33;
        codes[5] = 35;
        codes[6] = 6;
        codes[7] = 63;
        codes[8] = 57;
        codes[9] = 50;
        codes[10] = 2;
        codes[11] = 8;
        codes[12] = 12;
        codes[13] = 23;
        return codes;
    }
    
    public int[] getPositions()
    {
        int[] pos = new int[14];
        // Values never decrease and end at 7, the length from getX86Length.
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 7;
        pos[11] = 7;
        pos[12] = 7;
        pos[13] = 7;
        return pos;
    }

    public String getDisplayString()
    {
        // Prints toString on the first line, then one "index: code" line per microcode.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
