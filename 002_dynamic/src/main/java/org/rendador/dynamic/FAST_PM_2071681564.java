/*
 * Runs a fixed sequence of 18 guest x86 instructions, 56 bytes long, as one precompiled
 * protected-mode block. execute reads the guest registers it needs from the Processor once and
 * keeps every intermediate register value and flag in Java locals. It writes them back to the
 * Processor only after the last instruction, or when a memory access or the final branch throws
 * ProcessorException. Memory goes through the segment and address helpers of
 * ProtectedModeUCodeStaticMethods, using the ss and ds segments captured at the start. The block
 * ends with a signed less-than branch whose result replaces eip. getMicrocodes and getPositions
 * describe the same block as two parallel 104-entry tables, and getX86Length and getX86Count
 * report its byte length and instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields; execute works only on the Processor it is given. The constants
 * returned by the three getters must stay in step with the numbers hard-coded in execute: 56 bytes
 * and 18 instructions.
 */
public class FAST_PM_2071681564 extends ProtectedModeTemplateBlock {

    // On a fault, the registers and flags of the instructions completed so far are
    // committed, eip is advanced to the faulting instruction and the exception is handed on.
    public int execute(Processor processor) {
        // Returned on every path, including each fault path. It equals getX86Count, so changing
        // the instruction sequence means changing both.
        int count = 18;
        Segment ss;
        // ss is read once, and the same Segment is reused for every later stack access. Nothing in
        // the block writes processor.ss.
        Segment pushSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int esp;
        // esp is read once and never changed by the block, so every stack access below uses the
        // same ss:[esp]. Later address calls pass addr0_nef_MEM_RESET() in the first slot instead
        // of 0.
        int pushAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = processor.esp);
        // This is the only read of processor.eax in the block; every later eax value comes from a
        // local.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        try {
            // The first instruction is a dword store of the incoming eax to ss:[esp]. It changes
            // no register, which is why none of the later handlers commits anything for it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(pushSegment,
                    pushAddress, pushValue);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            // A fault here means no instruction has finished, so eip stays on the block's first
            // byte and every register keeps its value.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return count;
        }
        // This uses the same ss Segment and esp as the first store, so the load reads back the
        // slot just written.
        Segment popSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int popAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int poppedValue;
        try {
            // The second instruction loads the dword at ss:[esp]. poppedValue becomes the new eax
            // and is the source of the word store below.
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(popSegment,
                    popAddress);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            // The store before this load completed but changed only memory, so no register is
            // committed. eip moves past that 3-byte instruction.
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return count;
        }
        Segment ds;
        // ds is read once and shared by all five ds accesses: two stores relative to edx, one load
        // relative to ebx and two loads from fixed offsets.
        Segment wordStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int edx;
        // The address is the incoming edx + 12; for example, edx = 0x1000 gives ds offset 0x100C.
        // edx is kept in a local because the block later adds 18 to it, and every handler rebuilds
        // that sum from this original value.
        int wordStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx = processor.edx), 12);
        // poppedValue goes through the eax store helper, and then only its low 16 bits are taken.
        // A value of 0x12345678 therefore writes the word 0x5678.
        int wordStoreValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(poppedValue));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordStoreSegment,
                    wordStoreAddress, wordStoreValue);
        } catch (ProcessorException pe) {
            // The load into eax has finished by now, so its value must reach processor.eax before
            // the exception is handed on.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(poppedValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), 12);
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 6 is the start of the word store, after the 3-byte store and the 3-byte load.
            processor.eip += 6;
            processor.handleProtectedModeException(pe);
            return count;
        }
        Segment wordLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // The address is the incoming ebx + 28. ebx is also kept for the later ebx + 30 update,
        // which is rebuilt from it.
        int wordLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx = processor.ebx), 28);
        int loadedWord;
        try {
            // The fourth instruction is a 16-bit load. Its value is not committed anywhere until
            // it has been widened and multiplied in the product step.
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordLoadSegment,
                    wordLoadAddress);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(poppedValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 28);
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // Only eax from the second instruction is committed here. The word store that ends at
            // byte 10 changed memory only.
            processor.eip += 10;
            processor.handleProtectedModeException(pe);
            return count;
        }
        // This is the same ss:[esp] slot as the first two instructions, so the product overwrites
        // the dword stored and read back at the start.
        Segment productSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int productAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        // The word is sign-extended to 32 bits, passed through eax, and multiplied by the
        // immediate 86 as a 32-bit multiply. The result is both the new eax and the value stored.
        // For example, 0xFFFF widens to -1 and gives -86. The whole 16-bit range fits after the
        // multiply: 32767 * 86 = 2817962 and -32768 * 86 = -2818048.
        int productValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(86))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(productSegment,
                    productAddress, productValue);
        } catch (ProcessorException pe) {
            // Four instructions have finished since the word load. The handler rebuilds every
            // register they changed: eax as the widened word times 86, ebp plus one, ebx + 30 and
            // edx + 18. Each is rebuilt from the values saved at the top.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(86)));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            // processor.ebp still holds the incoming value at this point, because no register
            // field is written before a handler or the final commit.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
            // Only the edx + 18 addition's flags are built, because it is the last flag-writing
            // instruction before this store and so overrides the multiply's and the ebx
            // addition's. The carry helper takes the immediate and reg2_nef_ADD_reg0 of the
            // original edx. The other helpers also receive the sum.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            // The six arithmetic flags go through Processor setters. Only after them are the
            // register fields assigned and eip moved.
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.ebp = ebp_nef_STORE0_EBP_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 24 is the start of the product store, which is the ninth instruction. The edx + 18
            // instruction before it ends at 24 in getPositions.
            processor.eip += 24;
            processor.handleProtectedModeException(pe);
            return count;
        }
        Segment globalSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This address is a fixed displacement with no base register, so the load reads the same
        // ds offset whatever the registers hold.
        int globalAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040136);
        int globalValue;
        try {
            // The tenth instruction. globalValue replaces eax, and after this the product survives
            // only in the stack slot.
            globalValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(globalSegment,
                    globalAddress);
        } catch (ProcessorException pe) {
            // The global load has not happened yet, so eax is still the product, and the flags
            // still come from the edx + 18 addition, exactly as in the previous handler.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(86)));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040136);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.ebp = ebp_nef_STORE0_EBP_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves past the 3-byte product store that completed, from 24 to 27.
            processor.eip += 27;
            processor.handleProtectedModeException(pe);
            return count;
        }
        Segment operandSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This reads back ss:[esp], the slot the ninth instruction filled with the product, as the
        // right-hand operand of the next addition.
        int operandAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int stackOperand;
        try {
            // The value is loaded through the reg1 helper because it is added to eax rather than
            // replacing it.
            stackOperand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(operandSegment,
                    operandAddress);
        } catch (ProcessorException pe) {
            // eax is the global value because the load at byte 27 finished. ecx + 30 has also
            // finished and, as the newest flag writer, supplies all six flags. Its carry helper
            // gets the immediate 30 and the original ecx.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.ebp = ebp_nef_STORE0_EBP_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 35 = 27 + 5 for the absolute load + 3 for the ecx addition, matching the ends 32 and
            // 35 in getPositions.
            processor.eip += 35;
            processor.handleProtectedModeException(pe);
            return count;
        }
        Segment sumSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        // The sum goes to the updated edx minus 4, which is the incoming edx + 18 - 4; for
        // example, edx = 100 stores at ds offset 114. The updated edx computed here is reused by
        // this step's handler and by the final commit.
        int sumAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))), -4);
        // eax becomes globalValue + stackOperand in 32-bit int arithmetic, so overflow wraps; for
        // example, 0x7FFFFFFF + 1 gives 0x80000000. The same sum is the value stored.
        int sumValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue)),
                stackOperand)));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(sumSegment,
                    sumAddress, sumValue);
        } catch (ProcessorException pe) {
            // The addition into eax and the following edi + 30 have both finished. The edi
            // addition is the newest flag writer, so its flags replace those of the eax addition.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue)),
                    stackOperand));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
            // edi + 30 is built from processor.edi, which is still the incoming value.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0), -4);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.ebp = ebp_nef_STORE0_EBP_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 41 is the start of the sum store, after the 3-byte addition into eax and the 3-byte
            // edi addition.
            processor.eip += 41;
            processor.handleProtectedModeException(pe);
            return count;
        }
        Segment resultSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // A second fixed ds offset, which again does not depend on any register.
        int resultAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040092);
        int loadedResult;
        try {
            // loadedResult becomes the final eax, so after this the sum survives only in memory at
            // edx + 14.
            loadedResult = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(resultSegment,
                    resultAddress);
        } catch (ProcessorException pe) {
            // The sum store succeeded, so this handler's registers and flags are the same as the
            // previous handler's. eip advances by that store's 3 bytes, to 44.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue)),
                    stackOperand));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040092);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.ebp = ebp_nef_STORE0_EBP_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            processor.eip += 44;
            processor.handleProtectedModeException(pe);
            return count;
        }
        // On the success path every final register value is built here. eax is the second absolute
        // load; ecx, ebx, esi and edi each gain 30; ebp gains one; and edx keeps the edx + 18
        // value built for the sum address.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedResult);
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
        // The incremented ebp is also the left operand of the compare below.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
        // esi + 30 is the sixteenth instruction, after the last load, so no handler before the
        // branch's commits esi.
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
        // The branch helper takes cs and has its own try, because it is the one call after the
        // memory accesses that can throw ProcessorException.
        Segment cs = processor.cs;
        // This is the eip of the instruction after the block: processor.eip, still at the block's
        // start, plus 56 bytes.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                56);
        // A signed 8-bit branch displacement, applied relative to the fall-through eip.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-115);
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        // The compare subtracts the new eax from the new ebp. reg1 keeps eax, and
        // reg2_nef_SUB_reg0 keeps the ebp operand, so the flag helpers can see both inputs. The
        // difference is never stored to a register; only flags come from it.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)),
                reg1_nef_LOAD1_EAX_eax,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp));
        // Overflow and sign are built before the branch because the branch helper takes them as
        // inputs. The other four flags wait until it returns.
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // Under x86 JL rel8 the branch is taken when the sign and overflow flags differ, which
            // means ebp < eax as signed numbers. From block start E, a taken branch goes to E + 56
            // - 115 = E - 59, and otherwise eip becomes E + 56. For example, ebp = 5 and eax = 7
            // give -2, with sign set and no overflow, so the branch is taken.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException pe) {
            // Every instruction except the branch finished, so each register the block changes,
            // esi included, is committed along with the compare's six flags. eip is left at 54,
            // where the branch starts.
            int pendingEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int pendingEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int pendingEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            int pendingEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
            // Carry is built from the kept ebp operand and eax. Parity and zero come from the
            // difference, and auxiliary carry from the difference and both inputs.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.edi = pendingEdi;
            processor.esi = pendingEsi;
            processor.ebp = ebp_nef_STORE0_EBP_reg0;
            processor.ebx = pendingEbx;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.ecx = pendingEcx;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            processor.eip += 54;
            processor.handleProtectedModeException(pe);
            return count;
        }
        // Reached only when the branch helper returned. The remaining four flags come from the
        // same compare inputs as in the handler above.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EAX_eax);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are committed before registers, in the same order the fault handlers use.
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is assigned rather than incremented, because the helper's result is already either
        // the fall-through or the branch target.
        processor.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        processor.edi = edi_nef_STORE0_EDI_reg0;
        processor.esi = esi_nef_STORE0_ESI_reg0;
        processor.ebp = ebp_nef_STORE0_EBP_reg0;
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_STORE0_EDX_reg0;
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg0;

        // All 18 instructions ran and their results are now in the Processor.
        return count;
    }

    /**
     * The byte length of the block's code. The same 56 is passed to the eip update in execute and
     * is the last entry of getPositions.
     */
    public int getX86Length() {
        return 56;
    }

    /**
     * The instruction count; it must equal the count execute returns on each path.
     */
    public int getX86Count() {
        return 18;
    }

    public int[] getMicrocodes() {
        // Holds 104 entries, one per entry of getPositions at the same index. A new array is built
        // on each call, and execute never reads this table.
        int[] c = new int[104];
        c[0]=152;
        c[1]=5;
        c[2]=311;
        c[3]=161;
        c[4]=0;
        c[5]=5;
        c[6]=311;
        c[7]=169;
        c[8]=155;
        c[9]=0;
        c[10]=6;
        c[11]=14;
        c[12]=309;
        c[13]=3;
        c[14]=12;
        c[15]=21;
        c[16]=0;
        c[17]=14;
        c[18]=310;
        c[19]=3;
        c[20]=28;
        c[21]=9;
        c[22]=530;
        c[23]=155;
        c[24]=0;
        c[25]=152;
        c[26]=168;
        c[27]=86;
        c[28]=353;
        c[29]=155;
        c[30]=241;
        c[31]=54;
        c[32]=257;
        c[33]=170;
        c[34]=199;
        c[35]=168;
        c[36]=30;
        c[37]=20;
        c[38]=200;
        c[39]=202;
        c[40]=220;
        c[41]=168;
        c[42]=18;
        c[43]=20;
        c[44]=209;
        c[45]=202;
        c[46]=152;
        c[47]=5;
        c[48]=311;
        c[49]=161;
        c[50]=0;
        c[51]=14;
        c[52]=229;
        c[53]=8520;
        c[54]=169;
        c[55]=155;
        c[56]=0;
        c[57]=203;
        c[58]=168;
        c[59]=30;
        c[60]=20;
        c[61]=205;
        c[62]=202;
        c[63]=152;
        c[64]=5;
        c[65]=311;
        c[66]=215;
        c[67]=20;
        c[68]=155;
        c[69]=202;
        c[70]=0;
        c[71]=208;
        c[72]=168;
        c[73]=30;
        c[74]=20;
        c[75]=206;
        c[76]=202;
        c[77]=152;
        c[78]=14;
        c[79]=309;
        c[80]=3;
        c[81]=-4;
        c[82]=161;
        c[83]=0;
        c[84]=14;
        c[85]=229;
        c[86]=8476;
        c[87]=169;
        c[88]=155;
        c[89]=0;
        c[90]=204;
        c[91]=168;
        c[92]=30;
        c[93]=20;
        c[94]=207;
        c[95]=202;
        c[96]=241;
        c[97]=192;
        c[98]=16;
        c[99]=167;
        c[100]=2;
        c[101]=8;
        c[102]=-115;
        c[103]=105;
        return c;
    }

    public int[] getPositions() {
        // Parallel to getMicrocodes: runs of equal values mark the microcodes of one instruction,
        // and each value is the byte where that instruction ends. There are 18 distinct values,
        // from 3 up to 56, one per instruction. Every eip advance in execute's handlers is either
        // 0 or one of these values.
        int[] c = new int[104];
        // The first run holds five entries at 3. A fault inside that first instruction leaves eip
        // unchanged.
        c[0]=3;
        c[1]=3;
        c[2]=3;
        c[3]=3;
        c[4]=3;
        c[5]=6;
        c[6]=6;
        c[7]=6;
        c[8]=6;
        c[9]=6;
        c[10]=10;
        c[11]=10;
        c[12]=10;
        c[13]=10;
        c[14]=10;
        c[15]=10;
        c[16]=10;
        c[17]=14;
        c[18]=14;
        c[19]=14;
        c[20]=14;
        c[21]=14;
        c[22]=14;
        c[23]=14;
        c[24]=14;
        c[25]=17;
        c[26]=17;
        c[27]=17;
        c[28]=17;
        c[29]=17;
        // A run of four entries at 18 directly after a run at 17 marks a one-byte instruction, the
        // ebp increment that the handlers rebuild.
        c[30]=18;
        c[31]=18;
        c[32]=18;
        c[33]=18;
        c[34]=21;
        c[35]=21;
        c[36]=21;
        c[37]=21;
        c[38]=21;
        c[39]=21;
        c[40]=24;
        c[41]=24;
        c[42]=24;
        c[43]=24;
        c[44]=24;
        c[45]=24;
        c[46]=27;
        c[47]=27;
        c[48]=27;
        c[49]=27;
        c[50]=27;
        c[51]=32;
        c[52]=32;
        c[53]=32;
        c[54]=32;
        c[55]=32;
        c[56]=32;
        c[57]=35;
        c[58]=35;
        c[59]=35;
        c[60]=35;
        c[61]=35;
        c[62]=35;
        c[63]=38;
        c[64]=38;
        c[65]=38;
        c[66]=38;
        c[67]=38;
        c[68]=38;
        c[69]=38;
        c[70]=38;
        c[71]=41;
        c[72]=41;
        c[73]=41;
        c[74]=41;
        c[75]=41;
        c[76]=41;
        c[77]=44;
        c[78]=44;
        c[79]=44;
        c[80]=44;
        c[81]=44;
        c[82]=44;
        c[83]=44;
        c[84]=49;
        c[85]=49;
        c[86]=49;
        c[87]=49;
        c[88]=49;
        c[89]=49;
        c[90]=52;
        c[91]=52;
        c[92]=52;
        c[93]=52;
        c[94]=52;
        c[95]=52;
        c[96]=54;
        c[97]=54;
        c[98]=54;
        c[99]=54;
        // The last four entries at 56 belong to the branch. It starts at 54, where its handler
        // leaves eip, and ends at the block length.
        c[100]=56;
        c[101]=56;
        c[102]=56;
        c[103]=56;
        return c;
    }

}
