/*
 * Runs a compiled block of three protected-mode instructions. The first loads a dword from ds at
 * ecx plus 8 into eax. The second takes the dword at ds, esi plus 8, and passes it with eax
 * through the SUB helper, using the result only for flags. The third is a jump whose target comes
 * from the overflow and sign flags and immediate 342. Each step that can throw has its own try,
 * and each catch commits exactly the instructions finished before it, advances eip by their byte
 * length and calls handleProtectedModeException. Results reach the Processor only after the jump
 * target is known, and getMicrocodes and getPositions describe the block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2107670183 extends ProtectedModeTemplateBlock {
    public FAST_PM_2107670183() {
        super();
    }

    public int execute(Processor __processor) {
        int __currenttemplate;
        int reg0, reg1, reg2;
        int eax, ecx, esi;
        Segment cs, ds;
        int instructionLength;
        __currenttemplate = 3;
        ds = __processor.ds;
        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        ecx = __processor.ecx;
        // The effective address starts from 0 and becomes ecx plus the 8-bit displacement 8.
        int address0 = 0;
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(address0, ecx);
        int address0_immediate = 8;
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, address0_immediate);
        try {
            // A fault here belongs to the first instruction, so the catch commits no register or
            // flag and leaves eip where it is (offset 0).
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, address0);
        } catch (ProcessorException e) {
            ecx = __processor.ecx;
            int address1 = 0;
            address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(address1, ecx);
            int address1_immediate = 8;
            address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address1, address1_immediate);
            int eip_offset = 0;
            __processor.eip = __processor.eip + eip_offset;
            __processor.handleProtectedModeException(e);
            return __currenttemplate;
        }
        // ds is reread and passed through the segment-load helper again before the second
        // operand's address is formed.
        ds = __processor.ds;
        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        esi = __processor.esi;
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(address1, esi);
        int address1_immediate = 8;
        address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address1, address1_immediate);
        try {
            // If this load faults, the first instruction is already done, so the catch stores its
            // value to eax and advances eip by 3, the first instruction's end offset in
            // getPositions.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ds, address1);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            esi = __processor.esi;
            int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(address2, esi);
            int address2_immediate = 8;
            address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address2, address2_immediate);
            // commit the completed instruction and point eip at the faulting one
            int eip_offset = 3;
            __processor.eip = __processor.eip + eip_offset;
            __processor.eax = eax;
            __processor.handleProtectedModeException(e);
            return __currenttemplate;
        }
        // This sets only the local eax; the processor's eax is written on the jump's success path
        // or its fault path.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        cs = __processor.cs;
        instructionLength = __processor.eip;
        // The jump helper is given eip advanced by 12, the whole block's length, together with the
        // immediate 342.
        instructionLength = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(instructionLength, 12);
        int reg0_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(342);
        // reg0 is reloaded from the local eax, which already holds the first load's result.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // The difference goes to reg2 and is never stored to a register; it feeds only the flag
        // helpers.
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int reg0_tmp0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        int reg0_tmp1 = reg1;
        int reg0_result = reg2;
        // Overflow and sign are computed before the jump because the JL helper picks the target
        // from them; the remaining flags wait until the jump has resolved.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result, reg0_tmp1, reg0_tmp0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        try {
            instructionLength = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, instructionLength, reg0_immediate, oflag, sflag);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_tmp0, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result, reg0_tmp1, reg0_tmp0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor.setOverflowFlag(oflag);
            __processor.setSignFlag(sflag);
            __processor.setZeroFlag(zflag);
            __processor.setAuxiliaryCarryFlag(aflag);
            __processor.setParityFlag(pflag);
            __processor.setCarryFlag(cflag);
            __processor.eax = eax;
            // 6 covers the 3-byte load and the 3-byte subtraction, per getPositions; with eip 100
            // the exception is raised at eip 106, the start of the jump.
            int eip_offset = 6;
            __processor.eip = __processor.eip + eip_offset;
            __processor.handleProtectedModeException(e);
            return __currenttemplate;
        }
        // Carry uses reg0_tmp0 and reg1, while auxiliary carry and overflow use the result and
        // both temporaries.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_tmp0, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result, reg0_tmp1, reg0_tmp0);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __processor.setOverflowFlag(oflag);
        __processor.setSignFlag(sflag);
        __processor.setZeroFlag(zflag);
        __processor.setAuxiliaryCarryFlag(aflag);
        __processor.setParityFlag(pflag);
        __processor.setCarryFlag(cflag);
        // Only eip, eax and the six flags change; ecx, esi and the subtraction result are not
        // written back.
        __processor.eip = instructionLength;
        __processor.eax = eax;
        return __currenttemplate;
    }

    public int getX86Length() { return 12; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() { 
        // Twenty microcodes; the 342 at index 18 is the jump immediate that execute uses.
        int[] microcodes = new int[20];
microcodes[0] = 14;
microcodes[1] = 308;
microcodes[2] = 3;
microcodes[3] = 8;
microcodes[4] = 169;
microcodes[5] = 155;
microcodes[6] = 0;
microcodes[7] = 152;
microcodes[8] = 14;
microcodes[9] = 313;
microcodes[10] = 3;
microcodes[11] = 8;
microcodes[12] = 215;
microcodes[13] = 16;
microcodes[14] = 167;
microcodes[15] = 0;
microcodes[16] = 2;
microcodes[17] = 255;
microcodes[18] = 342;
microcodes[19] = 425;
        return microcodes;
     }
    public int[] getPositions() { 
        // Entry i is the end offset of the instruction that owns microcode i: indices 0 to 6 end
        // at 3, 7 to 15 at 6 and 16 to 19 at 12. These match the fault-path offsets 3 and 6 and
        // getX86Length.
        int[] positions = new int[20];
positions[0] = 3;
positions[1] = 3;
positions[2] = 3;
positions[3] = 3;
positions[4] = 3;
positions[5] = 3;
positions[6] = 3;
positions[7] = 6;
positions[8] = 6;
positions[9] = 6;
positions[10] = 6;
positions[11] = 6;
positions[12] = 6;
positions[13] = 6;
positions[14] = 6;
positions[15] = 6;
positions[16] = 12;
positions[17] = 12;
positions[18] = 12;
positions[19] = 12;
        return positions;
     }
}
