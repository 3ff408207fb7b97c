/*
 * Runs three x86 instructions in protected mode: a dword load from DS at a fixed address into EAX,
 * a 32-bit compare of EAX with a second dword from DS, and a signed conditional short jump. The
 * values stay in locals until the end, and then the flags, EIP and EAX are written to the
 * processor. Each possible fault has its own handler. The handler commits only the state of the
 * instructions that finished, moves EIP to the start of the faulting instruction and passes the
 * exception on.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1214635910 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3 on every path, the same as getX86Count. This holds even when a fault stops the
     * block early.
     */
    public int execute(Processor cpu) {
        int temp_int;
        Segment temp_seg;
        boolean CF, PF, AF, ZF, SF, OF;
        temp_seg = cpu.ds;
        // Keeps the original DS so that the second load starts from the untouched segment, not
        // from the value the first seg0 load gave back.
        Segment temp_ds = temp_seg;
        temp_seg = seg0_nef_LOAD_SEG_DS_ds(temp_seg);
        temp_int = addr0_nef_ADDR_ID_addr0_immediate(0, 2040296);
        try {
            // If this first load faults, no state has changed yet, so EIP stays at the block start
            // (+0).
            temp_int = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg, temp_int);
        } catch (ProcessorException pe0) {
            addr0_nef_ADDR_ID_addr0_immediate(0, 2040296);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return 3;
        }
        int temp_int0 = temp_int;
        temp_seg = seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        temp_int = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040292);
        try {
            temp_int = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(temp_seg, temp_int);
        } catch (ProcessorException pe1) {
            // The first instruction is complete, so its result goes into EAX, and EIP moves 5
            // bytes to the start of the compare.
            int temp_int9 = eax_nef_STORE0_EAX_reg0(temp_int0);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040292);
            cpu.eax = temp_int9;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe1);
            return 3;
        }
        int temp_int1 = temp_int;
        temp_int = eax_nef_STORE0_EAX_reg0(temp_int0);
        int temp_int3 = temp_int;
        int temp_int2 = temp_int1;
        temp_seg = cpu.cs;
        // The address after the 13-byte block. The jump's offset of 14 is taken relative to it.
        temp_int = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int temp_int4 = temp_int;
        temp_int = reg0_nef_LOAD0_IB_immediate(14);
        int temp_immediate = temp_int;
        temp_int = reg0_nef_LOAD0_EAX_eax(temp_int3);
        int temp_int6 = temp_int;
        int temp_int5 = temp_int2;
        // The subtraction is done only for its flags. EAX keeps temp_int3, and temp_int7 keeps the
        // left operand for the OF, CF and AF helpers.
        temp_int = reg0_nef_SUB_reg0_reg1(temp_int6, temp_int5);
        int temp_result = temp_int;
        // ZF, SF and OF are computed before the jump because JG reads them. CF, PF and AF are
        // derived afterwards, on both the fault path and the normal path.
        ZF = zflag_nef_SUB_O32_FLAGS_reg0(temp_result);
        SF = sflag_nef_SUB_O32_FLAGS_reg0(temp_result);
        temp_int = reg2_nef_SUB_reg0(temp_int6);
        int temp_int7 = temp_int;
        OF = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_result, temp_int5, temp_int7);
        try {
            // With EAX=10 and a memory value of 3, the result is 7, so ZF, SF and OF are all clear
            // and the signed-greater branch is taken. With EAX=3 and a memory value of 10, SF is
            // set and OF is clear, so execution falls through to EIP+13.
            temp_int = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(temp_seg, temp_int4, temp_immediate, ZF, SF, OF);
        } catch (ProcessorException pe2) {
            // The compare finished, so all six flags and EAX are committed, and EIP moves 11 bytes
            // to the jump instruction.
            CF = cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_int7, temp_int5);
            PF = pflag_nef_SUB_O32_FLAGS_reg0(temp_result);
            AF = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_result, temp_int5, temp_int7);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.eax = temp_int3;
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe2);
            return 3;
        }
        CF = cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_int7, temp_int5);
        PF = pflag_nef_SUB_O32_FLAGS_reg0(temp_result);
        AF = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_result, temp_int5, temp_int7);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        // EIP takes either the branch target or the fall-through address that the jump helper
        // returned.
        cpu.eip = temp_int;
        cpu.eax = temp_int3;
        return 3;
    }

    /**
     * Matches the 13 used for the EIP update above.
     */
    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{0x0000000e, 0x000000e5, 0x000021e8, 0x000000a9, 0x0000009b, 0x00000000, 0x00000098, 0x0000000e, 0x000000e5, 0x000021e4, 0x000000d7, 0x00000010, 0x000000a7, 0x00000000, 0x00000002, 0x00000008, 0x0000000e, 0x0000008a};
    }

    /**
     * Has one entry per microcode (18 each). The values 5, 11 and 13 are the same byte offsets
     * used for EIP by the handlers and for the block length.
     */
    public int[] getPositions() {
        return new int[]{0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000d, 0x0000000d, 0x0000000d, 0x0000000d};
    }
}
