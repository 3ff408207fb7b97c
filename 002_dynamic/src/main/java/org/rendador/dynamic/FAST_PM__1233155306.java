/*
 * Runs a pre-translated block of five guest instructions in protected mode. It loads a dword from
 * ds at the fixed offset 2338784 into eax, loads a dword from ds at edx plus 16 into ebx, adds 4
 * to eax, subtracts ebx from eax for flags, and runs a conditional jump with offset -868 that the
 * JZ helper decides from the zero flag. Each of the three steps that can raise ProcessorException
 * has its own catch. That catch commits exactly the instructions finished before it, advances eip
 * to the faulting instruction and hands the fault to the processor. The accessor methods describe
 * the same 19-byte, five-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class  FAST_PM__1233155306 extends ProtectedModeTemplateBlock {

    /**
     * Register and flag results live in locals and reach the Processor only in a commit path. The
     * return value is 5 on every path.
     */
    public int execute(Processor processor) {
        int x86Count = 5;
        Segment ds;
        ds = processor.ds;
        Segment seg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0;
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2338784)
        ;        int reg0;
        try {
            // This is the first memory read; if it faults, nothing has completed, so no state is
            // committed and eip moves by 0, staying on the first instruction.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe){
            addr0 = 0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2338784);
            int x86Offset;
            x86Offset = 0;
            processor.eip += x86Offset;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        int reg1;
        // reg1 holds the first loaded value until it is stored to eax.
        reg1 = reg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The second address is edx plus 16 in ds, read straight from processor.edx since nothing
        // earlier in the block writes edx.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, processor.edx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16)
        ;        int reg4;
        try {
            reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe){
            // commit the completed instructions before handling the fault
            int eax;
            // Only the first instruction has completed here, so eax gets the raw loaded value
            // without the later +4, and eip moves by 5, the end position of that instruction's
            // entries.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, processor.edx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
            processor.eax = eax;
            int x86Offset;
            x86Offset = 5;
            processor.eip += x86Offset;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        int eax;
        // eax first receives the loaded value, then 4 is added through reg0 and reg1. If the load
        // returned 100, eax ends as 104.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)
        ;        int ebx;
        // ebx takes the second loaded value, held in reg4 since that read.
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg4)
        ;        Segment seg1;
        seg1 = processor.cs;
        int addr1;
        addr1 = processor.eip;
        int x86Offset;
        x86Offset = 19;
        // The jump base is eip plus 19, the full block length. With eip at 1000, the helper gets
        // base 1019 and offset -868.
        addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(addr1, x86Offset)
        ;        int addr2;
        int jumpOffset;
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-868)
        ;        boolean zflag;
        int reg3;
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        // This computes eax minus ebx. With eax 104 and ebx 104 the result is 0, zflag is true,
        // and the JZ helper takes the jump.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg3, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0)
        ;        try {
            // Only zflag is computed before the jump because the helper needs it; the other flags
            // are computed after it on both paths.
            addr2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg1, addr1, jumpOffset, zflag);
        } catch (ProcessorException pe){
            boolean aflag;
            boolean cflag;
            boolean pflag;
            boolean sflag;
            boolean oflag;
            int reg2;
            reg2 = reg0;
            // reg2 keeps the difference for parity, sign, aux and overflow, while reg0 is refilled
            // through the helper from reg3, the eax operand, for the carry, aux and overflow
            // inputs.
            reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()
            ;            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebx;
            processor.eax = eax;
            // 13 is the end position of the fourth instruction's entries 19–22, so eip lands on
            // the faulting jump, whose entries end at 19. Flags, ebx and eax from the four earlier
            // instructions are committed first.
            processor.eip += 13;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        boolean aflag;
        boolean cflag;
        boolean pflag;
        boolean sflag;
        boolean oflag;
        int reg2;
        reg2 = reg0;
        reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()
        ;        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // On the normal exit eip comes from the jump helper's result rather than from an
        // increment.
        processor.eip = addr2;
        processor.ebx = ebx;
        processor.eax = eax;
        return x86Count;
    }

    /**
     * 19 bytes, equal to the last position and the offset used for the jump base.
     */
    public int getX86Length() {
        return 19;
    }

    /**
     * Five, one per distinct position value: 5, 8, 11, 13 and 19.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Twenty-seven entries, index-aligned with getPositions.
     */
    public int[] getMicrocodes() {
        int [] ret = new int[27];
        ret[0] = 14;
        ret[1] = 229;
        ret[2] = -20512;
        ret[3] = 169;
        ret[4] = 155;
        ret[5] = 0;
        ret[6] = 14;
        ret[7] = 309;
        ret[8] = 3;
        ret[9] = 16;
        ret[10] = 169;
        ret[11] = 200;
        ret[12] = 0;
        ret[13] = 152;
        ret[14] = 168;
        ret[15] = 4;
        ret[16] = 20;
        ret[17] = 155;
        ret[18] = 202;
        ret[19] = 152;
        ret[20] = 222;
        ret[21] = 16;
        ret[22] = 167;
        ret[23] = 2;
        ret[24] = 255;
        ret[25] = -868;
        ret[26] = 417;
        return ret;
    }

    /**
     * Each entry is the end byte offset of the instruction its microcode entry belongs to: 5 for
     * entries 0–5, 8 for 6–12, 11 for 13–18, 13 for 19–22 and 19 for 23–26. The fault paths
     * advance eip by 0, 5 and 13, the start of the faulting instruction.
     */
    public int[] getPositions() {
        int [] ret = new int[27];
        ret[0] = 5;
        ret[1] = 5;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 8;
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
        ret[23] = 19;
        ret[24] = 19;
        ret[25] = 19;
        ret[26] = 19;
        return ret;
    }

}
