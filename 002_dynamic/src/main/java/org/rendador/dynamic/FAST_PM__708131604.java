/*
 * Runs a fixed span of x86 instructions, 42 bytes and 16 instructions by this class's own getters,
 * against the Processor passed to execute. execute first copies the registers it needs into
 * locals. It then performs three stack writes, two stack stores, three memory loads, one more
 * store and a conditional branch through the statically imported helpers. Every register and flag
 * result stays in a local, so the Processor is written only at the very end or inside a catch.
 * Each memory access and the branch sits in its own try. On a ProcessorException the catch commits
 * exactly the results of the instructions before the faulting one, moves eip to that instruction's
 * offset, passes the exception to the processor and returns. ss, ds and ecx are each read once up
 * front, and every later address is built from those captured copies.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Supplies fixed answers for length, count, microcodes and positions, plus an execute method that
 * works only on the Processor it is given. The class declares no fields, so instances share no
 * state apart from that Processor.
 */
public class FAST_PM__708131604 extends ProtectedModeTemplateBlock {

    /**
     * Matches the 42 that execute passes to the eip update helper, and also the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 42;
    }

    /**
     * Equals the local x86Count that execute returns on every path.
     */
    public int getX86Count() {
        return 16;
    }

    /**
     * Every return statement returns x86Count (16), including the ten fault paths, so a caller
     * counting instructions sees the full count even when a catch stopped the block early. On
     * normal completion the flags are set first, then eip, edi, esi, esp, edx and eax are written.
     * ebp, ecx and ebx are read but never written back.
     */
    public int execute(Processor cpu) {
        int x86Count = 16;
        Segment ss;
        // ss is read once. pushSegment and ss refer to the same Segment, and every stack access
        // and stack-pointer computation below uses this captured value.
        Segment pushSegment = ss = cpu.ss;
        // The value of cpu.esi goes through the load helper before the first stack write. edi and
        // ebp follow the same pattern for the second and third writes.
        int reg0_nef_LOAD0_ESI_esi = reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp;
        // esp keeps the incoming stack pointer. It feeds both the first write and the helper that
        // derives the stack pointer after that write.
        int firstPushEsp = esp = cpu.esp;
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(pushSegment, reg0_nef_LOAD0_ESI_esi, firstPushEsp);
        } catch (ProcessorException e) {
            // Adding 0 leaves eip at the block start. The fault is in the first instruction, so
            // nothing before it needs committing and cpu.esp is left as it was.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg0_nef_LOAD0_EDI_edi = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp_nef_PUSH_O32_A32_ss_esp;
        // secondPushEsp is the stack pointer after the first write, derived from ss and the
        // original esp. The third write derives its pointer from this one, and the later
        // subtraction derives from the third, so this chain has to stay in order.
        int secondPushEsp = esp_nef_PUSH_O32_A32_ss_esp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, secondPushEsp);
        } catch (ProcessorException e) {
            // A fault in the second write commits only the stack pointer after the first write and
            // puts eip one byte in, at the second instruction.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg0_nef_LOAD0_EBP_ebp = reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp_nef_PUSH_O32_A32_ss_esp1;
        int thirdPushEsp = esp_nef_PUSH_O32_A32_ss_esp1 = esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, thirdPushEsp);
        } catch (ProcessorException e) {
            // A fault in the third write commits the pointer after two writes and puts eip at
            // offset 2. Nothing else has changed yet.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // From here on, stack stores go through a segment obtained from ss by the seg0 load helper
        // rather than through ss directly.
        Segment eaxStoreSegment = seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp_nef_STORE0_ESP_reg0;
        // This single nested expression takes the stack pointer after the third write, subtracts
        // 16 through the SUB helper, and keeps the result in esp_nef_STORE0_ESP_reg0 as the
        // block's final stack pointer. It then builds the store address from that pointer with
        // offset 8. Every later stack access, and every later commit of cpu.esp, reuses this
        // stored pointer instead of recomputing it.
        int addr0_nef_ADDR_IB_addr0_immediate = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0,
                esp_nef_STORE0_ESP_reg0 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)))), 8);
        // This is the only read of cpu.eax. The final eax comes from the second sign-extended
        // word, not from this value.
        int reg0_nef_LOAD0_EAX_eax = reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(eaxStoreSegment,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException e) {
            // The catch rebuilds all six flags from the same subtraction of 16 from the post-write
            // stack pointer, because that subtraction is the last flag-producing step before this
            // store. The flags are set before the registers are written back.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))), reg1_nef_LOAD1_ID_immediate(16));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp_nef_STORE0_ESP_reg0), 8);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // Commits the post-subtraction esp and puts eip at offset 6, the start of the faulting
            // store. No other register has been changed by this point.
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment ecxStoreSegment = seg0_nef_LOAD_SEG_SS_ss(ss);
        // The ecx store uses offset 4 from the same final stack pointer, while eax went to offset
        // 8. The two values therefore occupy adjacent 4-byte slots.
        int addr0_nef_ADDR_IB_addr0_immediate1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp_nef_STORE0_ESP_reg0), 4);
        int ecx;
        // ecx is captured once here. Both word loads below build their addresses from this copy.
        int reg0_nef_LOAD0_ECX_ecx = reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ecxStoreSegment,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_ECX_ecx);
        } catch (ProcessorException e) {
            // Reaching offset 14 means two register copies have already run: esi takes cpu.edx and
            // edi takes cpu.ebx. The catch commits those along with the stack subtraction flags
            // and esp.
            int esi_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))), reg1_nef_LOAD1_ID_immediate(16));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp_nef_STORE0_ESP_reg0), 4);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            // Example: a block entered at eip 0x5000 that faults here hands the exception over
            // with eip at 0x500E.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment ds;
        // ds is read once and reused for the second word load. The first word's address is built
        // from the captured ecx and the immediate 6.
        Segment firstWordSegment = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0_nef_ADDR_IB_addr0_immediate2 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(),
                ecx), 6);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(firstWordSegment,
                    addr0_nef_ADDR_IB_addr0_immediate2);
        } catch (ProcessorException e) {
            // Same partial state as the ecx-store fault, but eip goes to offset 18, the first word
            // load. eax is still unchanged.
            int esi_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))), reg1_nef_LOAD1_ID_immediate(16));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(),
                    ecx), 6);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // firstWord holds the raw loaded value. Its sign-extended form becomes eax in later fault
        // paths and is subtracted from the old edx to produce the final esi.
        int firstWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment dwordSegment = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Reads the dword back from offset 8 of the final stack pointer, the slot the eax store
        // above wrote to.
        int addr0_nef_ADDR_IB_addr0_immediate3 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp_nef_STORE0_ESP_reg0), 8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment,
                    addr0_nef_ADDR_IB_addr0_immediate3);
        } catch (ProcessorException e) {
            // By offset 22, eax has been set to the sign-extended first word, so this catch
            // commits eax as well. The flags are still those of the stack-pointer subtraction, and
            // esi and edi are still the plain copies of edx and ebx.
            int eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord));
            int esi_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))), reg1_nef_LOAD1_ID_immediate(16));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1)), reg1_nef_LOAD1_ID_immediate(16)),
                    reg1_nef_LOAD1_ID_immediate(16),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp1))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp_nef_STORE0_ESP_reg0), 8);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // loadedDword is the value just read from stack offset 8. It becomes edx before the
        // subtraction that yields the final edx.
        int loadedDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment secondWordSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(),
                ecx), 4);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondWordSegment,
                    addr0_nef_ADDR_IB_addr0_immediate4);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord));
            // In this fault path, edx already holds loadedDword. esi has been reduced by the
            // sign-extended first word through the SUB helper, taking the old cpu.edx as its
            // starting value.
            int edx_nef_STORE0_EDX_reg0 = edx_nef_STORE0_EDX_reg0(loadedDword);
            int esi_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))));
            int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            // From offset 28 on, the flags come from the esi subtraction, not the stack one. The
            // same operand expressions are therefore rebuilt for all six flag helpers.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx)))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(),
                    ecx), 4);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Offset 28 is the second word load. Example: a block entered at eip 0x5000 faults
            // with eip at 0x501C.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // secondWord comes from ds at the captured ecx plus 4, two bytes below the first word's
        // address.
        int secondWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        Segment edxStoreSegment = seg0_nef_LOAD_SEG_SS_ss(ss);
        // The edx result is stored back to stack offset 8, overwriting the slot that held eax.
        int addr0_nef_ADDR_IB_addr0_immediate5 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp_nef_STORE0_ESP_reg0), 8);
        int reg0_nef_LOAD0_EDX_edx;
        int eax_nef_STORE0_EAX_reg0;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        int edx_nef_STORE0_EDX_reg0;
        // One expression produces five values that later steps reuse. edx_nef_STORE0_EDX_reg0 is
        // first set to loadedDword, and eax_nef_STORE0_EAX_reg0 receives the sign-extended second
        // word. reg0_nef_SUB_reg0_reg1 is their difference, and edx_nef_STORE0_EDX_reg0 is
        // reassigned to that difference as the final edx. storedEdxValue is what gets written. The
        // loaded operands reg0_nef_LOAD0_EDX_edx and reg1_nef_LOAD1_EAX_eax are kept so that flag
        // helpers can use them after this point without reloading.
        int storedEdxValue = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = edx_nef_STORE0_EDX_reg0(reg0_nef_SUB_reg0_reg1 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDX_edx = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(loadedDword)),
                reg1_nef_LOAD1_EAX_eax = reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(secondWord))))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(edxStoreSegment,
                    addr0_nef_ADDR_IB_addr0_immediate5, storedEdxValue);
        } catch (ProcessorException e) {
            int esi_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))));
            int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            // Flags here come from the edx subtraction, built from the operands saved above. esi
            // is still recomputed from the first word, since its subtraction ran before the second
            // word load.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp_nef_STORE0_ESP_reg0), 8);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Offset 34 is the edx store. eax is committed as the sign-extended second word and
            // edx as the difference.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // These are the normal-path esi and edi, derived exactly as in the catches: esi is the old
        // cpu.edx minus the sign-extended first word, and edi is cpu.ebx.
        int esi_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))));
        int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
        Segment cs = cpu.cs;
        // The update helper receives cpu.eip and the whole block length 42. The branch is
        // therefore evaluated from the address just past the block, not from its start.
        int eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                42);
        // 34 is the byte immediate handed to the branch helper as its operand.
        int reg0_nef_LOAD0_IB_immediate = reg0_nef_LOAD0_IB_immediate(34);
        boolean oflag_nef_BITWISE_FLAGS_O32;
        boolean jumpOverflowFlag = oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
        int reg0_nef_AND_reg0_reg1;
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0;
        // The branch condition uses flags from edx ANDed with itself through the AND helper. The
        // sign flag takes that result, while the overflow helper takes no input.
        // reg0_nef_AND_reg0_reg1 is kept for the parity and zero flags set afterwards.
        boolean jumpSignFlag = sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // The JL helper receives cs, the fall-through address, the immediate and both flags,
            // and returns the next eip. It is the last step in the block that can throw.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpOverflowFlag, jumpSignFlag);
        } catch (ProcessorException e) {
            int esi_nef_STORE0_ESI_reg01 = esi_nef_STORE0_ESI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))));
            int edi_nef_STORE0_EDI_reg01 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            // Auxiliary carry is still taken from the edx subtraction, while the other five flags
            // come from the bitwise helpers. Both sets of saved operands must stay live up to this
            // point.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.esi = esi_nef_STORE0_ESI_reg01;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // A fault on the branch puts eip at offset 40. Every other register result of the
            // block is committed before the handler runs.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The normal path computes the same flags as the branch catch, after the branch helper has
        // returned. A branch fault therefore never reaches these lines.
        boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx));
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // Here eip comes only from the branch helper's result, unlike the fault paths, which add
        // an offset to the current eip.
        cpu.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.esp = esp_nef_STORE0_ESP_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return x86Count;
    }

    /**
     * Returns 78 integer codes in a new array on each call. execute never reads this table, so a
     * change to either one leaves the other as it was.
     */
    public int[] getMicrocodes() {
        return new int[] { 0x000000cc, 0x00000202, 0x000000d0, 0x00000202, 0x000000f1, 0x00000202, 0x000000f0, 0x000000a8, 0x00000010, 0x00000010, 0x00000100, 0x000000a7, 0x00000098, 0x00000005, 0x00000137, 0x00000003, 0x00000008, 0x000000a1, 0x00000000, 0x000000dc, 0x000000cf, 0x000000c7, 0x000000ce, 0x000000cb, 0x00000005, 0x00000137, 0x00000003, 0x00000004, 0x000000a1, 0x00000000, 0x0000000e, 0x00000134, 0x00000003, 0x00000006, 0x00000009, 0x00000212, 0x0000009b, 0x00000000, 0x00000005, 0x00000137, 0x00000003, 0x00000008, 0x000000a9, 0x000000d1, 0x00000000, 0x000000cc, 0x000000c0, 0x00000010, 0x000000cf, 0x000000a7, 0x0000000e, 0x00000134, 0x00000003, 0x00000004, 0x00000009, 0x00000212, 0x0000009b, 0x00000000, 0x000000dc, 0x000000c0, 0x00000010, 0x000000d1, 0x000000a7, 0x000000dc, 0x00000005, 0x00000137, 0x00000003, 0x00000008, 0x000000a1, 0x00000000, 0x000000dc, 0x000000d9, 0x00000039, 0x000000bf, 0x00000002, 0x00000008, 0x00000022, 0x00000069 };
    }

    /**
     * Returns 78 values, the same length as the microcode array, running non-decreasing from 1 to
     * 42. It has 16 distinct values, matching getX86Count, and its last value matches
     * getX86Length. Every nonzero eip advance used in execute (1, 2, 6, 14, 18, 22, 28, 34, 40) is
     * one of these values.
     */
    public int[] getPositions() {
        return new int[] { 0x00000001, 0x00000001, 0x00000002, 0x00000002, 0x00000003, 0x00000003, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000c, 0x0000000c, 0x0000000e, 0x0000000e, 0x00000012, 0x00000012, 0x00000012, 0x00000012, 0x00000012, 0x00000012, 0x00000012, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x0000001a, 0x0000001a, 0x0000001a, 0x0000001a, 0x0000001a, 0x0000001a, 0x0000001a, 0x0000001c, 0x0000001c, 0x0000001c, 0x0000001c, 0x0000001c, 0x00000020, 0x00000020, 0x00000020, 0x00000020, 0x00000020, 0x00000020, 0x00000020, 0x00000020, 0x00000022, 0x00000022, 0x00000022, 0x00000022, 0x00000022, 0x00000026, 0x00000026, 0x00000026, 0x00000026, 0x00000026, 0x00000026, 0x00000026, 0x00000028, 0x00000028, 0x00000028, 0x00000028, 0x0000002a, 0x0000002a, 0x0000002a, 0x0000002a };
    }
}
