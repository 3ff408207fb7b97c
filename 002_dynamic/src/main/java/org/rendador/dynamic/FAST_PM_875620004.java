/*
 * Runs four emulated instructions as one compiled block against a Processor. It reads a value
 * through EBP, adds EBP to it and keeps the sum as EAX. It then reads one byte from the DS segment
 * at an address built from a constant and the new EAX, masks that byte with 1, and takes a
 * conditional jump on the resulting zero flag. All work is done in locals and written to cpu only
 * at the end of the method or in a catch block. The length, count, microcode and position getters
 * describe the same block as fixed tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_875620004
    extends ProtectedModeTemplateBlock
{
    /**
     * Every return, including both exception paths, hands back instructionCount, so the caller is
     * told 4 instructions ran even when an exception was passed to the processor.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int reg0, reg1, reg2;
        int sum, eax, masked, offset, nextEip;
        boolean oflag, sflag, zflag, aflag, pflag, cflag;
        int addr0;
        int instructionCount = 4;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The innermost call combines immediate 0 with EBP into an address. The LOAD0_ADDR result
        // on that address then passes through the EAX store and load helpers into reg0, and
        // cpu.eax itself is not written here.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(
                  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(
                  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,0),cpu.ebp))));
        // reg1, reg2 and sum must stay untouched after the ADD, because every later flag
        // computation reads them, including the one on the success path.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp);
        // operands of the ADD are kept for the deferred flag computation
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        // sum is kept apart from reg0 because reg0 is overwritten by the byte load in the try
        // block below.
        sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0,reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        // The address is built from the local eax rather than cpu.eax, which still holds its old
        // value at this point.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2023856),eax);
        try
            {
                // The byte load is the only step before the jump that can throw. If it does, the
                // catch commits the state as it stands after the ADD and before this load.
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,addr0);
            }
        catch (ProcessorException e)
            { 
/*ROLLBACK*/
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,reg2);
                // All six flags in this rollback come from the ADD operands and sum, and EAX is
                // committed too.
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
                aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
                zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
                addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2023856),eax);
    /*SET FLAGS*/
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
     /*SET REGISTERS*/
                cpu.eax = eax;
/*EX*/
                cpu.eip += 9;
                // EIP is advanced by 9 and the flags and EAX are set before the handler is called,
                // so the handler sees that committed state. The value 9 also appears in
                // getPositions.
                cpu.handleProtectedModeException(e);
/*END*/
                return instructionCount;
            }
        Segment seg2;
         seg2 = cpu.cs;
        int x86Length0 = 19;
        // nextEip is derived from cpu.eip, which still holds the block's starting EIP because
        // nothing has written it yet. The 19 equals getX86Length.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,x86Length0);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        // masked is the loaded byte ANDed with immediate 1. zflag is computed from it before the
        // try, so both the rollback and the success path commit the same zero flag.
        masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0,
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        try
            {
                // The JZ helper takes CS, the fall-through nextEip, offset 21 and zflag, and
                // returns the EIP to continue at. If it throws, the catch commits the state after
                // the AND.
                nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg2,nextEip,offset,zflag);
            }
        catch (ProcessorException e)
            { 
/*ROLLBACK*/
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                // Here carry, parity, sign and overflow come from the bitwise helpers on masked,
                // while aflag still comes from the ADD operands.
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
                aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    /*SET FLAGS*/
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
     /*SET REGISTERS*/
                cpu.eax = eax;
/*EX*/
               cpu.eip += 17;
               // EIP is advanced by 17, which is also a value in getPositions, after EAX and the
               // flags are set and before the handler runs.
               cpu.handleProtectedModeException(e);
/*END*/
                return instructionCount;
            } 
        // The success path commits the same flag set as the second rollback. EIP is taken from the
        // JZ result instead of being incremented.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    /*SET FLAGS*/
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
     /*SET REGISTERS*/
        cpu.eip = nextEip;
        cpu.eax = eax;
/*END*/
        return instructionCount;
    }

    /**
     * These must stay equal to x86Length0 and instructionCount in execute.
     */
    public int getX86Length() { return 19; }
    public int getX86Count() { return 4; }
    public int[] getMicrocodes()
    {
       int[] microcodes = new int[26];
       microcodes[0] = 14;
       microcodes[1] = 229;
       microcodes[2] = 0;
       microcodes[3] = 340;
       microcodes[4] = 79;
       microcodes[5] = 155;
       microcodes[6] = 0;
       microcodes[7] = 152;
       microcodes[8] = 271;
       microcodes[9] = 20;
       microcodes[10] = 155;
       microcodes[11] = 202;
       microcodes[12] = 14;
       microcodes[13] = 229;
       microcodes[14] = -7760;
       microcodes[15] = 327;
       microcodes[16] = 22;
       microcodes[17] = 26;
       microcodes[18] = 1;
       microcodes[19] = 57;
       microcodes[20] = 39;
       microcodes[21] = 0;
       microcodes[22] = 2;
       microcodes[23] = 8;
       microcodes[24] = 21;
       microcodes[25] = 45;
       return microcodes;
    }

    public int[] getPositions()
    {
       // Like the microcode array, this array has 26 entries. Its values never decrease (7, 9, 17,
       // 19), and the last one equals getX86Length.
       int[] positions = new int[26];
       positions[0] = 7;
       positions[1] = 7;
       positions[2] = 7;
       positions[3] = 7;
       positions[4] = 7;
       positions[5] = 7;
       positions[6] = 7;
       positions[7] = 9;
       positions[8] = 9;
       positions[9] = 9;
       positions[10] = 9;
       positions[11] = 9;
       positions[12] = 17;
       positions[13] = 17;
       positions[14] = 17;
       positions[15] = 17;
       positions[16] = 17;
       positions[17] = 17;
       positions[18] = 17;
       positions[19] = 17;
       positions[20] = 17;
       positions[21] = 17;
       positions[22] = 19;
       positions[23] = 19;
       positions[24] = 19;
       positions[25] = 19;
       return positions;
    }

}
