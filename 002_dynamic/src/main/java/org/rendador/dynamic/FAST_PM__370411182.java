/*
 * Emulates a fixed run of 16 x86 instructions, 61 bytes long, in protected mode as one
 * straight-line Java method. It reads dwords from the stack segment at ESP+8, ESP+12, ESP+16 and
 * ESP into ECX, ESI, EDI and EAX. It adds constants to those values and to EBX and EBP, writes the
 * four updated values back to the same stack slots, then compares the new EAX with 4 and takes a
 * signed less-than branch. All work is done in locals, and the processor's registers, flags and
 * EIP are written only at the very end or inside a catch block. Each load, store or branch that
 * can throw has its own handler, which commits the state reached before the faulting instruction,
 * moves EIP to that instruction's offset and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Concrete template block; the accessor methods after execute report the block's byte length,
 * instruction count and two parallel tables of equal length (95 entries each).
 */
public class FAST_PM__370411182 extends ProtectedModeTemplateBlock {
    /**
     * Runs the whole block against the given processor and returns 16 on every path, including the
     * paths where a memory access or the branch throws partway through.
     */
    public int execute(Processor processor) {
        // Matches getX86Count; it is returned even after a fault, so the caller is told 16
        // whatever point was reached.
        int x86Count = 16;
        Segment ss;
        // SS is read once and reused for all eight stack accesses; the block never writes SS or
        // ESP, so one capture stays valid for the whole run.
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int esp;
        // ESP is also read once into esp, and every later address is rebuilt from that same value,
        // so the stores hit the slots the loads read. Example: esp 0x1000 gives 0x1008 here.
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = processor.esp), 8);
        int loadedEcx;
        try {
            // First memory access of the block; if it throws, nothing has been computed yet that
            // needs committing.
            loadedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 8);
            // The fault is in the first instruction, so EIP stays at the block start and no
            // register is touched before the processor handles the exception.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Second load reads ESP+12 with the same saved SS and ESP; with esp 0x1000 that is 0x100C.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int loadedEsi;
        try {
            loadedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
        } catch (ProcessorException e) {
            // The ECX load has completed by the time this load faults, so only ECX is committed
            // before handing over.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            processor.ecx = ecxValue;
            // Offset 4 is where the second instruction begins, so a retry after the exception
            // re-executes only this load.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Third load reads ESP+16, the slot later overwritten with EDI plus 280.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 16);
        int loadedEdi;
        try {
            loadedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, address2);
        } catch (ProcessorException e) {
            // ECX and ESI loads have completed, so both are committed; EDI and later registers
            // keep their old values.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 16);
            processor.esi = esiValue;
            processor.ecx = ecxValue;
            // Offset 8 is the start of the third instruction.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Fourth load has no displacement and reads the dword at ESP itself into the value later
        // incremented.
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int loadedEax;
        try {
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, address3);
        } catch (ProcessorException e) {
            // Three loads have completed, so ECX, ESI and EDI are committed and EAX is left
            // unchanged.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            processor.edi = ediValue;
            processor.esi = esiValue;
            processor.ecx = ecxValue;
            // Offset 12 is the start of the EAX load.
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address for the first store is again ESP+8, the slot ECX was loaded from.
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int newEcx;
        // ECX is increased by 96; newEcx keeps the value to commit later and writtenEcx is the
        // copy stored to memory. Example: a loaded 10 becomes 106 and 106 is written back to
        // ESP+8.
        int writtenEcx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(96))));
        try {
            // This store begins at offset 37, after every register-only instruction of the block,
            // so a fault here must expose all of their results.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4, address4, writtenEcx);
        } catch (ProcessorException e) {
            // Registers and flags as they stand once the remaining instructions up to this store have run
            int eaxAfterInc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            int ebxAfterAdd = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
            int ebpAfterAdd = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
            int esiAfterAdd = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int ediAfterAdd = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
            // Carry comes from the EDI add and not from the EAX increment, because x86 INC leaves
            // CF unchanged; the next five flags come from the increment.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            // Example for the INC flags: a loaded EAX of 0x7FFFFFFF becomes 0x80000000, which sets
            // overflow and sign and clears zero.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            // Flags and registers are set before handleProtectedModeException so the exception is
            // raised with the state at the faulting instruction's boundary.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = ediAfterAdd;
            processor.esi = esiAfterAdd;
            processor.ebp = ebpAfterAdd;
            processor.ebx = ebxAfterAdd;
            // ECX uses newEcx because the addition finished before the store was attempted; only
            // the memory write is lost.
            processor.ecx = newEcx;
            processor.eax = eaxAfterInc;
            // Offset 37 is the start of the ECX store, so on retry the store runs again with the
            // committed ECX.
            processor.eip += 37;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Second store goes back to ESP+12, where ESI was read.
        int address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int newEsi;
        // ESI plus 4 is kept in newEsi for the final commit and in writtenEsi for the store.
        int writtenEsi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4))));
        try {
            // Store at offset 41; the ECX store before it has already reached memory, so a retry
            // must not repeat it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment5, address5, writtenEsi);
        } catch (ProcessorException e) {
            // Same recomputation as the first store handler, minus ESI, which is already in
            // newEsi.
            int eaxAfterInc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            int ebxAfterAdd = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
            int ebpAfterAdd = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
            int ediAfterAdd = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = ediAfterAdd;
            // newEsi equals the loaded ESI plus 4, the same value the first handler recomputes.
            processor.esi = newEsi;
            processor.ebp = ebpAfterAdd;
            processor.ebx = ebxAfterAdd;
            processor.ecx = newEcx;
            processor.eax = eaxAfterInc;
            // Offset 41 is the start of this store, just past the completed ECX store.
            processor.eip += 41;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Third store writes ESP+16, the EDI slot.
        int address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 16);
        int newEdi;
        // EDI plus 280; for a loaded 0xFFFFFF00 the 32-bit result wraps to 0x00000018, and the ADD
        // carry computed in the handlers is set.
        int writtenEdi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280))));
        try {
            // Store at offset 45; the ECX and ESI stores before it have completed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6, address6, writtenEdi);
        } catch (ProcessorException e) {
            int eaxAfterInc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            int ebxAfterAdd = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
            int ebpAfterAdd = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
            // Flags are still those of the EDI add and EAX increment, because no flag-setting
            // instruction lies between offset 37 and this store.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 16);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            // EDI, ESI and ECX are all committed from their new values, since their arithmetic ran
            // before offset 37.
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.ebp = ebpAfterAdd;
            processor.ebx = ebxAfterAdd;
            processor.ecx = newEcx;
            processor.eax = eaxAfterInc;
            // Offset 45 is the start of the EDI store.
            processor.eip += 45;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Last store writes the dword at ESP itself, where EAX came from.
        int address7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int newEax;
        // EAX plus 1 is kept in newEax, which also feeds the comparison below, and in writtenEax
        // for the store.
        int writtenEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)))));
        try {
            // Store at offset 49; if it throws, the three earlier stores are already in memory.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment7, address7, writtenEax);
        } catch (ProcessorException e) {
            int ebxAfterAdd = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
            int ebpAfterAdd = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            // Same flag values as the earlier store handlers, since no flag-setting instruction
            // has run since the increment.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.ebp = ebpAfterAdd;
            processor.ebx = ebxAfterAdd;
            processor.ecx = newEcx;
            // EAX is committed as the incremented value even though its write to [ESP] failed.
            processor.eax = newEax;
            // Offset 49 is the start of the EAX store.
            processor.eip += 49;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // In x86 order the EBX and EBP additions came before the stores, but they are only
        // computed here because nothing in the method reads them sooner; each handler recomputes
        // them itself.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
        Segment cs = processor.cs;
        // Fall-through EIP is the block start plus its full length of 61, the address right after
        // the last instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 61);
        // Branch displacement relative to the fall-through address, passed unchanged to the jump
        // helper.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-424);
        int eaxOperand;
        int immediate;
        int difference;
        int subOperand;
        // Compare eax with 4 and jump back while it is less (signed)
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                immediate,
                subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxOperand));
        // Sign and overflow are the only flags the branch needs, so just these two are computed
        // before it.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpEip;
        try {
            // x86 JL is taken when sign differs from overflow. Example: newEax 3 gives difference
            // -1 with sign set and overflow clear, so it branches, while newEax 4 gives difference
            // 0 with both clear, so it falls through to nextEip. The helper also receives CS and
            // can throw.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
        } catch (ProcessorException e) {
            int ebxAfterAdd = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
            int ebpAfterAdd = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
            // The compare at offset 52 has completed by the time the jump faults, so every flag is
            // committed from the subtraction, not from the earlier increment.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, subOperand);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            // Same call as on the normal exit path below, made before the registers are committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esi = newEsi;
            // EBP and EBX get their added values here, as in every handler from offset 37 on.
            processor.ebp = ebpAfterAdd;
            processor.ebx = ebxAfterAdd;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // Offset 55 is the start of the jump; everything before it, including all four stores,
            // has completed.
            processor.eip += 55;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The remaining compare flags are computed only after the branch succeeded, so on the
        // normal path all six flags reflect the compare with 4.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, subOperand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // On the normal exit EIP is replaced by the helper's absolute result, unlike the handlers,
        // which add an offset to the current EIP.
        processor.eip = jumpEip;
        processor.edi = newEdi;
        processor.esi = newEsi;
        // EBP and EBX are committed only here on the normal path, from the values computed after
        // the stores.
        processor.ebp = newEbp;
        processor.ebx = newEbx;
        processor.ecx = newEcx;
        processor.eax = newEax;
        return x86Count;
    }

    /**
     * Byte length of the block; execute uses the same 61 to compute the fall-through address.
     */
    public int getX86Length() {
        return 61;
    }

    /**
     * Instruction count, matching the value execute returns on every path.
     */
    public int getX86Count() {
        return 16;
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect later calls; it
     * has the same length as the positions table.
     */
    public int[] getMicrocodes() {
        return new int[] {5, 311, 3, 8, 169, 205, 0, 5, 311, 3, 12, 169, 207, 0, 5, 311, 3, 16, 169, 206, 0, 5, 311, 169, 155, 0, 199, 168, 280, 20, 200, 202, 241, 168, 24, 20, 257, 202, 203, 168, 96, 20, 205, 202, 204, 168, 4, 20, 207, 202, 208, 168, 280, 20, 206, 202, 152, 54, 155, 170, 203, 5, 311, 3, 8, 161, 0, 204, 5, 311, 3, 12, 161, 0, 208, 5, 311, 3, 16, 161, 0, 152, 5, 311, 161, 0, 152, 168, 4, 16, 167, 2, 255, -424, 425};
    }

    /**
     * One entry per microcode entry, non-decreasing, with 16 distinct values ending at 61; values
     * such as 4, 8, 12, 37, 41, 45, 49 and 55 are also the offsets the fault handlers add to EIP.
     */
    public int[] getPositions() {
        return new int[] {4, 4, 4, 4, 4, 4, 4, 8, 8, 8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 21, 21, 21, 21, 21, 21, 24, 24, 24, 24, 24, 24, 27, 27, 27, 27, 27, 27, 30, 30, 30, 30, 30, 30, 36, 36, 36, 36, 36, 36, 37, 37, 37, 37, 41, 41, 41, 41, 41, 41, 41, 45, 45, 45, 45, 45, 45, 45, 49, 49, 49, 49, 49, 49, 49, 52, 52, 52, 52, 52, 55, 55, 55, 55, 55, 61, 61, 61, 61};
    }
}
