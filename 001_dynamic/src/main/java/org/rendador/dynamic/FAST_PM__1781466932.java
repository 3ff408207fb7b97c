/*
 * Runs one precompiled protected-mode block that works directly on the Processor's registers and
 * flags. It reads a word at a fixed DS offset, writes the AX value to that same address, and then
 * puts the loaded word into EAX. It then subtracts 4 from EBP and branches on the sign flag. Only
 * the sign flag is computed before the branch; the other five flags come after it. Each exit
 * commits the same EAX, EBP and flag values, and a catch path also moves EIP back to the failing
 * step before passing the exception on. The descriptor methods return the constants and tables
 * that match this code.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1781466932 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int reg0;
        int reg1;
        int reg2;
        boolean aflag;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        Segment seg0;
        int addr0;
        // Each exit returns 3, which is the same count that getX86Count reports.
        int ret = 3;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28e0aa);
        int eax;
        int memWord;
        // The read and the write share one try block, so a failure in either one leaves cpu.eax
        // and cpu.ebp untouched and EIP at the start of the block.
        try {
            memWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(seg0, addr0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax = cpu.eax));
        } catch (ProcessorException __pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(__pe);
            return ret;
        }
        // EAX is written only after both memory accesses succeed, so a failed write never leaves a
        // half-finished exchange behind.
        cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, memWord);
        // original EBP value, needed again for the SUB flag computation
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x4);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, reg1);
        cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        Segment cs = cpu.cs;
        // This is the fall-through EIP past all 0x10 bytes of the block; the jump call picks
        // between it and the 0x5245 target.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x10);
        int new_eip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x5245);
        // Only the sign flag is computed before the jump because the branch needs it; the other
        // flags wait until after the branch succeeds.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try { cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, new_eip, sflag); }
        catch (ProcessorException __pe) {
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, memWord);
            cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Moving EIP forward by 0xa points it at the branch step, which matches the position
            // value 10 that getPositions gives for the middle group of microcodes.
            cpu.eip += (0xa);
            cpu.handleProtectedModeException(__pe);
            return ret;
        }
        // The original EBP held in ebp feeds the carry, auxiliary and overflow calculations
        // together with the result reg0 and the subtrahend reg1 (4).
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        return ret;
    }
    public int getX86Length()
    { return 0x10; }

    public int getX86Count()
    { return 0x3; }

    /**
     * A new array is built on every call, and its 18 entries pair one-to-one with the 18 entries
     * from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] temp = {
            14,  0xe5,  0x28e0aa,  9,  63,  12,  0xbe,  0,  0xf1,  0xa8, 
            0x4,  16,  0x101,  0xa7,  2,  0xff,  0x5245,  0x1a6
        };
        return temp;
    }

    /**
     * Each entry gives the block offset that goes with the microcode at the same index; the values
     * only rise, 7 then 10 then 16.
     */
    public int[] getPositions()
    {
        int[] temp = {
            7, 7, 7, 7, 7, 7, 7, 7, 10, 10,
            10, 10, 10, 10, 16, 16, 16, 16
        };
        return temp;
    }

    /**
     * Prints toString() followed by one "index: value" line per microcode, for example "0: 14" for
     * the first entry.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] args = getMicrocodes();
        for (int i = 0; i<args.length; i++)
            builder.append(i).append(": ").append(args[i]).append('\n');
        return builder.toString();
    }
}
