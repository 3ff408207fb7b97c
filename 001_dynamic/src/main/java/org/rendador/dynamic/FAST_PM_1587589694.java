/*
 * Runs one precompiled protected-mode block, counted as five instructions over 16 bytes, built
 * entirely from ProtectedModeUCodeStaticMethods calls on the Processor's register fields and
 * segments. execute reads a word through DS, decrements it and writes it back, updates AH, CX and
 * DX, then computes the next EIP through a conditional jump whose zero flag comes from the
 * decremented word. Results are kept in locals and written to the Processor only when a path
 * finishes. Each fault handler commits a chosen partial state, moves EIP and passes the exception
 * to handleProtectedModeException. The accessors report the block's length and instruction count
 * and its parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1587589694 extends ProtectedModeTemplateBlock {

    /**
     * Returns count, 5, on every path, including both fault paths, matching getX86Count.
     */
    public int execute(Processor cpu) {
        int count = 5;
        Segment seg0;
        int loaded;
        int address;
        int decremented;
        int ahOr;
        int immediate;
        int cxIncremented;
        int dxIncremented;
        int nextEip;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);

        // Load, decrement and store form one read-modify-write; if any of them throws, the rest of
        // this block is skipped and the handler below runs instead.
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, address);
            decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(loaded);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, address, decremented);
        } catch (ProcessorException pe) {
            // On a fault in the memory step, the handler still computes the AH, CX and DX results
            // and their flags from ahOr and dxIncremented. It commits them, advances EIP by 7 (a
            // value recorded in getPositions) and then hands the exception over, without calling
            // the memory reset used on the other paths.
            int ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
            immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4);
            ahOr = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ah, immediate);
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, ahOr);
            int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
            cxIncremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ecx);
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cxIncremented);
            int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
            dxIncremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(edx);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxIncremented);
            boolean cf3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ahOr);
            boolean af3 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(dxIncremented);
            boolean zf3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ahOr);
            boolean sf3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ahOr);
            boolean of3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.setOverflowFlag(of3);
            cpu.setSignFlag(sf3);
            cpu.setZeroFlag(zf3);
            cpu.setAuxiliaryCarryFlag(af3);
            cpu.setParityFlag(pf3);
            cpu.setCarryFlag(cf3);
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 7;

            cpu.handleProtectedModeException(pe);
            return count;
        }
        // The register results go into eaxNew, ecxNew and edxNew without touching cpu yet, so the
        // jump handler and the normal exit commit the same values.
        int eax2_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        int eax2_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4);
        eax2_1 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(eax2_1, eax2_2);
        int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, eax2_1);
        int ecx2_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        ecx2_1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ecx2_1);
        int ecxNew = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ecx2_1);
        int edx2_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        edx2_1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(edx2_1);
        int edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, edx2_1);
        Segment seg1 = cpu.cs;
        // EIP is first advanced by the full 16-byte block length; the jump then takes this value,
        // immediate 17 and the zero flag of the decremented word to choose nextEip.
        int eip2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        // Only the zero flag is taken before the jump because it decides the branch; the
        // decrement's other flags are computed after the jump succeeds or inside its handler.
        boolean zfl = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(decremented);
        try {
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, eip2, reg0, zfl);
        } catch (ProcessorException pe) {
            // commit the state reached before the faulting jump
            boolean cf2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf2 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean af2 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean sf2 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean of2 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of2);
            cpu.setSignFlag(sf2);
            cpu.setZeroFlag(zfl);
            cpu.setAuxiliaryCarryFlag(af2);
            cpu.setParityFlag(pf2);
            cpu.setCarryFlag(cf2);
            cpu.edx = edxNew;
            cpu.ecx = ecxNew;
            cpu.eax = eaxNew;
            // 14 matches the fourth distinct value in getPositions, one step short of the block
            // length 16.
            cpu.eip += 14;

            cpu.handleProtectedModeException(pe);
            return count;
        }

        // Carry comes from the bitwise-flags helper with no argument, while parity, auxiliary,
        // sign and overflow come from the decremented word, as in the jump handler.
        boolean cf1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf1 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean af1 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean sf1 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean of1 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(decremented);
        // The memory address state is reset before the flags are committed, both here and in the
        // jump handler.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of1);
        cpu.setSignFlag(sf1);
        cpu.setZeroFlag(zfl);
        cpu.setAuxiliaryCarryFlag(af1);
        cpu.setParityFlag(pf1);
        cpu.setCarryFlag(cf1);
        // nextEip replaces EIP outright rather than being added to it, because the jump helper
        // already started from eip2.
        cpu.eip = nextEip;
        cpu.edx = edxNew;
        cpu.ecx = ecxNew;
        cpu.eax = eaxNew;
        return count;
    }

    /**
     * Matches the byte length passed to the EIP update in execute.
     */
    public int getX86Length() { return 16; }

    public int getX86Count() { return 5; }

    /**
     * Twenty-six entries, read index by index against the equally long getPositions table.
     */
    public int[] getMicrocodes() {
        return new int[]{
            0x000001e, 0x0000036, 0x000001d, 0x0000038, 0x0000026, 0x0000036, 0x000002a, 0x0000038, 
            0x000002e, 0x000001a, 0x0000004, 0x0000054, 0x000003c, 0x0000027, 0x000000e, 0x00000e5, 
            0x028e0c0, 0x0000009, 0x000004d, 0x0000015, 0x000004e, 0x0000000, 0x0000002, 0x0000008, 
            0x0000011, 0x0000017
        };
    }

    /**
     * Each entry pairs with the microcode at the same index; the values step through 2, 4, 7, 14
     * and 16, ending at the block length, and 7 and 14 are the EIP advances the two fault handlers
     * use.
     */
    public int[] getPositions() {
        return new int[]{
            0x0000002, 0x0000002, 0x0000002, 0x0000002, 0x0000004, 0x0000004, 0x0000004, 0x0000004, 
            0x0000007, 0x0000007, 0x0000007, 0x0000007, 0x0000007, 0x0000007, 0x000000e, 0x000000e, 
            0x000000e, 0x000000e, 0x000000e, 0x000000e, 0x000000e, 0x000000e, 0x0000010, 0x0000010, 
            0x0000010, 0x0000010
        };
    }

    /**
     * Prints toString, then one line per microcode giving its index and its decimal value.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++)
            builder.append(i).append(": ").append(micro[i]).append('\n');

        return builder.toString();
    }
}
