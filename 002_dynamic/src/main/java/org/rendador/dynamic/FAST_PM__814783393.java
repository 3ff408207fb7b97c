/*
 * Runs a five-instruction, 19-byte x86 sequence in protected mode. Two doublewords are loaded from
 * fixed DS offsets into EBX and EAX, and a word at EAX plus twice EBX is loaded and sign-extended
 * into EAX. ECX is then compared with that EAX, and a signed greater-than short jump chooses the
 * next EIP. Each memory load and the jump resolution can throw ProcessorException; each catch
 * commits only registers from instructions already finished and moves EIP to the start of the
 * faulting instruction. Otherwise EBX, EAX, the six flags and EIP are written together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__814783393 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Returned unchanged from every exit, whether or not a fault occurred.
        int x86_count = 5;

        Segment ds = processor.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
        int reg0;
        // A failure here means the first instruction faulted, so nothing is committed and EIP
        // stays at offset 0.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
            processor.eip = processor.eip  + 0;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        // The second load recomputes seg0 from DS and starts its address from the MEM_RESET value;
        // the first result is still only in the local reg0, not in the processor's EBX.
        Segment seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238604);
        int reg0_1;
        try {
            reg0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_1, addr0_1);
        } catch (ProcessorException e) {
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238604);
            processor.ebx = ebx;
            processor.eip = processor.eip  + 6;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        Segment seg0_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Assigned inside the address expression below so the same value serves both the indexed
        // address and every later write to processor.ebx.
        int ebx;
        // Evaluation order of the nested calls matters: EAX store before EBX store.
        int addr0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_1)),
                ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0));
        int reg0_2;
        try {
            reg0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_2, addr0_2);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_1)), ebx);
            processor.ebx = ebx;
            processor.eax = eax;
            processor.eip = processor.eip  + 11;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        // The 16-bit load result is widened to 32 bits before it replaces the local EAX; this
        // value is both the compare operand and the final register value.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_2));
        Segment cs = processor.cs;
        // 19 is the whole block length, so this is the address just past the jump, which the 8-bit
        // offset is relative to.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 19);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        // ECX minus the new EAX is kept only for flags, and ECX is never written. For ECX 10 and
        // EAX 3 the result is 7, leaving zero, sign and overflow false, which the greater-than
        // condition treats as taken.
        int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_3, reg1);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        // reg2 holds the original ECX operand for the overflow, carry and auxiliary-carry helpers.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_3);
        boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1, reg2);

        int branchEip;
        try {
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, immediate, zflag0, sflag0, oflag0);
        } catch (ProcessorException e) {
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
            boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag0);
            processor.setSignFlag(sflag0);
            processor.setZeroFlag(zflag0);
            processor.setAuxiliaryCarryFlag(aflag0);
            processor.setParityFlag(pflag0);
            processor.setCarryFlag(cflag0);
            processor.ebx = ebx;
            processor.eax = eax;
            processor.eip = processor.eip  + 17;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag0);
        processor.setSignFlag(sflag0);
        processor.setZeroFlag(zflag0);
        processor.setAuxiliaryCarryFlag(aflag0);
        processor.setParityFlag(pflag0);
        processor.setCarryFlag(cflag0);
        // On success EIP takes the resolved target, EBX gets the first loaded doubleword and EAX
        // gets the sign-extended word.
        processor.eip = branchEip;
        processor.ebx = ebx;
        processor.eax = eax;
        return x86_count;
    }

    public int getX86Length() {
        return 19;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Twenty-seven entries, matched one-to-one with the offsets from getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14,
            229,
            -32020,
            169,
            200,
            0,
            14,
            229,
            10380,
            169,
            155,
            0,
            14,
            307,
            322,
            9,
            530,
            155,
            0,
            203,
            192,
            16,
            167,
            2,
            8,
            3,
            138,
        };
    }

    /**
     * The offsets step through 6, 11, 15, 17 and 19, the end of each of the five instructions. The
     * handlers' EIP offsets 0, 6, 11 and 17 are the starts of the instructions that can fault.
     */
    public int[] getPositions() {
        return new int[] {
            6,
            6,
            6,
            6,
            6,
            6,
            11,
            11,
            11,
            11,
            11,
            11,
            15,
            15,
            15,
            15,
            15,
            15,
            15,
            17,
            17,
            17,
            17,
            19,
            19,
            19,
            19,
        };
    }

}
