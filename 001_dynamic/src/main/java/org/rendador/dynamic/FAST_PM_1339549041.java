/*
 * Runs a fixed sequence of eleven x86 instructions against the emulated Processor in protected
 * mode. The sequence is an 8-bit XOR on AH, a word load from DS into BX, a byte load into AL, a
 * 32-bit SUB of the EAX value from the EBX value, a word store of BX back to DS, five 32-bit pops
 * into EDI, ESI, EDX, ECX and EBX, and a 32-bit return. Results are kept in locals and written to
 * cpu only at an exit. Each memory or stack access has its own catch, which commits the
 * instructions finished before it and points eip at the faulting instruction. The getter methods
 * describe the same block to its caller: byte length, instruction count, and microcode entries
 * with their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A block for one straight-line protected-mode instruction run; execute reads the architectural
 * registers from the Processor and writes them back, and keeps no state of its own between calls.
 */
public class FAST_PM_1339549041 extends ProtectedModeTemplateBlock
{
    /**
     * Has one success exit and eight fault exits, one per try. Every exit returns current, whether
     * or not all instructions finished.
     */
    public int execute(Processor cpu)
    {
        // Equals getX86Count; the same value is returned on the success path and on every fault
        // path.
        int current = 11;
        // On a fault, each catch commits the state reached before the faulting instruction.
        Segment ds;
        // DS is read once and reused for the word load, the byte load and the word store, so all
        // three use the same segment.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Immediate offset 1889962 with base 0; the store near the end uses the same offset, so it
        // writes back to the word read here.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int memoryWord;
        try
        {
            // First access that can throw. The AH XOR before it touches only registers, so it gets
            // no try and is recomputed inside each exit instead.
            memoryWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException ex)
        {
            int eax;
            // Nothing has been written to cpu yet, so the XOR result is rebuilt from the current
            // cpu.eax. AH is read twice from that same value and the two reads are combined with
            // XOR.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            // Carry and overflow come from operand-free 8-bit bitwise helpers; parity, zero and
            // sign are derived from the XOR result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // State is committed before eip moves and before the handler runs, so the handler sees
            // the completed XOR in EAX and the flags.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = newEax;
            // Offset 2 is the end of the XOR and the start of the faulting word load; it matches
            // the first group in getPositions.
            cpu.eip += 2;
            // Called only after every completed effect is in cpu; the method then returns without
            // touching later instructions.
            cpu.handleProtectedModeException(ex);
            return current;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Base comes from the MEM_RESET helper, offset is the immediate 2678986; this is a
        // different location from the word access.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678986);
        int memoryByte;
        try
        {
            memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException ex)
        {
            int eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            // The word load completed, so memoryWord is merged into cpu.ebx as BX. The rest of EBX
            // comes from the current cpu.ebx.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, memoryWord);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678986);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            // Offset 9 = 2 bytes of XOR plus the word-load instruction ending at 9; eip now points
            // at the byte load.
            cpu.eip += 9;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int ebxLoaded;
        int eax;
        int newEax;
        int eaxLoaded;
        int difference;
        // Java evaluates left to right, so the order is: XOR into AH, memoryByte into AL (newEax),
        // memoryWord into BX (ebxLoaded), then EAX read back (eaxLoaded). Next comes SUB into
        // difference, then difference as full EBX with its BX part read as bxValue. ebxLoaded,
        // eaxLoaded and difference are kept because every later exit rebuilds the SUB flags from
        // them.
        int bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, memoryWord)), eaxLoaded = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax))), memoryByte)))));
        try
        {
            // Writes bxValue to DS at offset 1889962, the same word that was loaded into BX at the
            // start.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg2, addr2, bxValue);
        }
        catch (ProcessorException ex)
        {
            // The SUB finished before the store, so EBX becomes the full 32-bit difference. All
            // six SUB flags, including auxiliary carry, are committed from here on.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            int reg2;
            // reg2 is derived from ebxLoaded and paired with eaxLoaded for carry. Auxiliary carry
            // and overflow take difference, eaxLoaded and reg2; parity, zero and sign take only
            // difference.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            // Offset 16 is the end of the SUB; the faulting store spans 16 to 23.
            cpu.eip += 16;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        // SS and ESP are read once. Each pop reads at the esp produced by the previous one, so
        // cpu.esp is not consulted again.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedEdi;
        try
        {
            // Reads the top-of-stack value; the advanced esp is computed only after this read
            // succeeds.
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException ex)
        {
            // First pop faulted: cpu.esp and cpu.edi stay as they were, and EBX still gets the SUB
            // difference.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            // Offset 23 is the end of the store and the start of the first pop.
            cpu.eip += 23;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        // The new esp is computed from the pre-pop esp; it is written to cpu.esp only at a later
        // exit.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        }
        catch (ProcessorException ex)
        {
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            // The EDI pop completed, so EDI and espAfterEdi are committed; eip += 24 because each
            // pop is one byte.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esp = espAfterEdi;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 24;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        // The same read-then-advance pattern repeats for ESI, EDX, ECX and EBX, each starting from
        // the previous esp.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));
        int poppedEdx;
        try
        {
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        }
        catch (ProcessorException ex)
        {
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            // ESI pop completed, so both finished pops are committed along with espAfterEsi; eip
            // points at the EDX pop (offset 25).
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.esp = espAfterEsi;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 25;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int poppedEcx;
        try
        {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdx);
        }
        catch (ProcessorException ex)
        {
            // Example: if the ECX pop faults, EDI, ESI and EDX are committed and esp =
            // espAfterEdx. EBX is still the SUB difference, and eip += 26 points at the ECX pop.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.esp = espAfterEdx;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 26;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdx));
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        }
        catch (ProcessorException ex)
        {
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            // EBX has not been popped yet, so it still holds the SUB difference; the popped value
            // replaces it only once that pop finishes.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.esp = espAfterEcx;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 27;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        // esp after all five pops; the return address is read from here.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));
        int returnEip;
        try
        {
            // Reads the return target from the stack at espAfterEbx; this is the last access that
            // can throw.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        }
        catch (ProcessorException ex)
        {
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            // The EBX pop completed, so poppedEbx now replaces the SUB difference in EBX.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.esp = espAfterEbx;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            // Offset 28 is past the XOR, loads, SUB, store and five one-byte pops, i.e. the start
            // of the return.
            cpu.eip += 28;
            cpu.handleProtectedModeException(ex);
            return current;
        }
        // Success path: every instruction finished, so all popped registers, the RET stack pointer
        // and the SUB flags are committed together.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The RET helper computes the final esp from espAfterEbx, the same value the return
        // address was read at.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        int reg2;
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxLoaded), eaxLoaded);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, eaxLoaded, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is set absolutely to the popped return target instead of being advanced by an
        // offset, unlike every fault exit.
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        // EAX holds the XOR and AL-load results; the SUB does not change EAX, so newEax stays as
        // computed before the store.
        cpu.eax = newEax;
        return current;
    }

    public int getX86Length()
    {
        // Total byte length of the instruction run; equals the last entry of getPositions and the
        // offset that follows the return.
        return 29;
    }

    public int getX86Count()
    {
        // Matches current, the value execute returns on every path.
        return 11;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so callers may modify it freely. It has 45 entries,
        // one for each entry of getPositions.
        return new int[]{46, 68, 41, 60, 39, 14, 229, 1889962, 9, 15, 0, 14, 229, 2678986, 22, 24, 0, 199, 192, 16, 200, 167, 25, 14, 229, 1889962, 21, 0, 516, 206, 10, 516, 207, 10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 2, 475,};
    }

    public int[] getPositions()
    {
        // Entries are nondecreasing and grouped per instruction: each value is the byte offset
        // just past the instruction its microcode belongs to (2, 9, 14, 16, 23 through 28, 29).
        // Each fault exit advances eip by the previous group's value, e.g. the store group is 23
        // and its catch uses 16.
        return new int[]{2, 2, 2, 2, 2, 9, 9, 9, 9, 9, 9, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16, 16, 23, 23, 23, 23, 23, 23, 24, 24, 24, 25, 25, 25, 26, 26, 26, 27, 27, 27, 28, 28, 28, 29, 29,};
    }

    /**
     * Builds a multi-line text: the object's toString on the first line, then one line per
     * microcode entry.
     */
    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();
        result.append(this.toString()).append('\n');

        // Fetched once into a local because getMicrocodes allocates a fresh array on every call.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            // Each line is index, colon, value; e.g. the first entry prints as "0: 46" and the
            // last as "44: 475".
            result.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return result.toString();
    }

}
