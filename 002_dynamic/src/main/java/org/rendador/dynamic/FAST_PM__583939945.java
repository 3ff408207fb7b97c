/*
 * Runs six protected-mode x86 instructions, 22 bytes long, as one block: it loads a dword from DS
 * at ECX+40 into EDX, loads a word from DS at EDX+EAX into the DX half of EDX, and stores that
 * word to SS at ESP+EAX. It then adds 2 to EAX, subtracts EBX from the new EAX to get flags, and
 * takes a conditional jump with offset 134. Values move through locals; when a memory access or
 * the jump throws, the registers from the instructions that completed are written back, EIP is
 * advanced to the start of the faulting instruction (0, 3, 7 or 16), and
 * handleProtectedModeException is called.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__583939945 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 6, the instruction count that getX86Count reports.
     */
    public int execute(Processor cpu) {

        // DS is read once and used for both segment loads, because no instruction in the block
        // changes it.
        Segment ds = cpu.ds;
        /* LOAD_SEG_DS_ds */
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        /* ADDR_ECX_addr0_ecx, ADDR_IB_addr0_immediate */
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 40);
        int dwordValue;
        try {
            /* LOAD0_MEM_DWORD_seg0_addr0 */
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 40);
            // The first instruction faulted, so nothing has been committed and EIP stays at the
            // block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        /* LOAD_SEG_DS_ds */
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // edx and eax are assigned inside the address expression so that the fault path and the
        // later steps reuse the same values instead of reading the Processor again.
        int edx;
        int eax;
        /* MEM_RESET, STORE0_EDX_reg0, ADDR_EDX_addr0_edx, ADDR_EAX_addr0_eax */
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordValue)),
                eax = cpu.eax);
        int wordValue;
        try {
            /* LOAD0_MEM_WORD_seg0_addr0 */
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), eax);
            // The first load finished, so its EDX value is committed; EIP moves 3 bytes to the
            // second instruction, which starts where the first ends.
            cpu.edx = edx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        /* LOAD_SEG_SS_ss */
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        /* MEM_RESET, ADDR_ESP_addr0_esp, ADDR_EAX_addr0_eax */
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esp), eax);
        // edxWithDx is EDX after its DX part is replaced by the loaded word; dx is read back from
        // it for the store, and edxWithDx is the value committed on every later path.
        int edxWithDx;
        /* STORE0_DX_edx_reg0, LOAD0_DX_edx */
        int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxWithDx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                wordValue));
        try {
            /* STORE0_MEM_WORD_seg0_addr0_reg0 */
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg2, addr2, dx);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esp), eax);
            // Both loads finished, so EDX with the new DX is committed; EAX is still unchanged,
            // and EIP is set to start+7, where the store instruction begins.
            cpu.edx = edxWithDx;
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        /* LOAD0_EAX_eax, LOAD1_ID_immediate, ADD_reg0_reg1, STORE0_EAX_reg0 */
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        // CS and the address after the block (EIP plus 22) are the inputs to the jump, together
        // with the 32-bit offset 134.
        Segment cs = cpu.cs;
        /* EIP_UPDATE_eip_x86length */
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        /* LOAD0_ID_immediate */
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(134);
        // minuend is EAX after the add and subtrahend is EBX; difference feeds the zero, sign and
        // parity flags, while reg2, derived from the minuend, goes into the overflow, carry and
        // auxiliary-carry microcodes.
        int minuend;
        int subtrahend;
        int difference;
        /* LOAD0_EAX_eax, LOAD1_EBX_ebx, SUB_reg0_reg1, SUB_O32_FLAGS_reg0 */
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax),
                subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
        /* SUB_O32_FLAGS_reg0 */
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int reg2;
        /* SUB_reg0, SUB_O32_FLAGS_reg0_reg1_reg2 */
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subtrahend,
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
        // Only the flags the jump reads (zero, sign, overflow) are computed before it; carry,
        // parity and auxiliary carry are computed afterwards on both paths.
        int newEip;
        try {
            /* JG_O32_cs_eip_reg0_zflag_sflag_oflag */
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(cs, eip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException pe) {
            /* SUB_O32_FLAGS_reg2_reg1 */
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, subtrahend);
            /* SUB_O32_FLAGS_reg0 */
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            /* SUB_O32_FLAGS_reg0_reg1_reg2 */
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, reg2);
            /* MEM_RESET */
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The add and the compare have completed before the jump faults, so all six flags plus
            // EDX and the new EAX are committed, and EIP is set to start+16, where the jump's
            // bytes begin.
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = edxWithDx;
            cpu.eax = newEax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        /* SUB_O32_FLAGS_reg2_reg1 */
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, subtrahend);
        /* SUB_O32_FLAGS_reg0 */
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        /* SUB_O32_FLAGS_reg0_reg1_reg2 */
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, reg2);
        /* MEM_RESET */
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // In the normal path the flags are set first, then EIP takes the jump's result, and EDX
        // and EAX are written last.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = newEip;
        cpu.edx = edxWithDx;
        cpu.eax = newEax;
        return 6;
    }

    /**
     * 22 bytes, the same as the EIP_UPDATE length and the last value in getPositions.
     */
    public int getX86Length() {
        return 22;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        return new int[]{
                    0x0000000e,
                    0x00000134,
                    0x00000003,
                    0x00000028,
                    0x000000a9,
                    0x000000d1,
                    0x00000000,
                    0x0000000e,
                    0x00000135,
                    0x00000133,
                    0x00000009,
                    0x0000002a,
                    0x00000000,
                    0x00000026,
                    0x00000005,
                    0x00000137,
                    0x00000133,
                    0x00000015,
                    0x00000000,
                    0x00000098,
                    0x000000a8,
                    0x00000002,
                    0x00000014,
                    0x0000009b,
                    0x000000ca,
                    0x00000098,
                    0x000000de,
                    0x00000010,
                    0x000000a7,
                    0x00000002,
                    0x000000ff,
                    0x00000086,
                    0x000001ac
        };
    }

    /**
     * The array is parallel to getMicrocodes, with 33 entries each, and holds the end offset of
     * each microcode's x86 instruction: 3, 7, 11, 14, 16 and 22. The fault offsets 0, 3, 7 and 16
     * used in execute are the ends of the preceding instructions, which are the start offsets of
     * the faulting ones.
     */
    public int[] getPositions() {
        return new int[]{
                    3, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16, 22, 22, 22, 22
        };
    }
}
