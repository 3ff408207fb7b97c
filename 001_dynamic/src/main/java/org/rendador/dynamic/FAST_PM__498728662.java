/*
 * Runs a fixed sequence of 18 x86 instructions in protected mode as one Java method. The sequence
 * pushes ecx, loads cx from a fixed address and shifts esi and later ebx right by 13 to pick dword
 * entries from address tables. It then reads two bytes into ebx, stores cl through a third
 * looked-up pointer, tests bit 0 of a byte at a fixed address and ends with a conditional jump.
 * Register and flag results stay in locals and reach cpu only once: at the normal end, or in the
 * catch block of whichever memory access or jump check throws. Each catch rebuilds the state left
 * by the instructions that finished, moves eip to the faulting instruction's offset and passes the
 * exception to the processor. The getters describe the same run as 66 bytes, 18 instructions and a
 * 92-entry microcode table with matching byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A fixed block. execute applies the run straight to the Processor, and getX86Length, getX86Count,
 * getMicrocodes and getPositions report its length, instruction count, microcode table and
 * per-entry offsets. All four values agree with the constants that execute uses.
 */
public class FAST_PM__498728662 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86len, which is 18 on every path, including each fault path. Only the memory-access
     * calls and the final jump computation sit inside try blocks. The other calls in the body are
     * plain computations on locals, so nothing can fail between two guarded steps.
     */
    public int execute(Processor cpu)
    {
        // Equals getX86Count and is never reassigned below, so a run stopped by a fault reports
        // the same count as one that reaches the jump.
        int x86len = 18;

        // On a fault, the state reached so far is committed, eip is moved to the
        // faulting instruction and the exception is handed to the processor.
        do
        {
            // The do/while(true) body runs once: every catch and the normal end leave through
            // break, which gives each fault path one shared exit to the return. ss is read once
            // because nothing in execute writes a segment register.
            Segment ss = cpu.ss;
            int ecx;
            // ecx keeps the entry value of the register. Every later cx rebuild starts from this
            // value, so the upper half of ecx survives until the block commits.
            int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx);
            // esp is not written back at this point. The push's new esp is computed with
            // esp_nef_PUSH_O32_A32_ss_esp only when state is committed, so a failing push leaves
            // cpu.esp at its entry value.
            int esp = cpu.esp;
            try {
               // The stack write reaches memory before any register is committed; if it throws, no
               // cpu field has been touched yet.
               ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
            } catch (ProcessorException e) {
                // The push is the first instruction, at byte offset 0 of the run, so eip stays at
                // the block's start.
                cpu.eip += 0;
                // The exception goes to the processor only after eip is set, so the handler sees
                // eip pointing at the faulting instruction.
                cpu.handleProtectedModeException(e);
                break;
            }

            Segment ds;
            // The same ds object is reused by every later data access, because no step in execute
            // writes a segment register.
            Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
            // Fixed address of the word load. The same constant appears as entry 4 of
            // getMicrocodes.
            int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            int loadedWord;
            try {
               // The loaded word later becomes the cx half of ecx, and its low byte is the value
               // that the byte store writes.
               loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
            } catch (ProcessorException e) {
                // Fault at the second instruction. The push already completed, so its esp change
                // is committed; cx is left as it was on entry, because its load did not finish.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                // The stack pointer is not read from cpu again: the push result is derived from
                // the esp captured before the write.
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
                cpu.esp = newEsp;
                // The push spans one byte (the first offset listed in getPositions is 1), so eip
                // moves to the start of the faulting load.
                cpu.eip++;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Third memory step: a dword read from an address table indexed by bits of esi.
            Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int esi;
            // edi is set from the entry esi, shifted right by 13 and combined with the table base
            // 1890416 to form the load address. Worked example: esi = 0x00012345 (74565) shifted
            // right by 13 gives 9, since 9 * 8192 = 73728 and 10 * 8192 = 81920. Only bits 13 and
            // up of esi choose the entry.
            int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            int firstEntry;
            try {
               // The dword read here becomes edi and serves as the base of the next byte address.
               firstEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddress);
            } catch (ProcessorException e) {
                // Fault at the first table load. The push, the cx load, the copy of esi into edi
                // and the shift have all finished, so their results are committed below. The
                // values are rebuilt from the saved locals rather than from cpu.
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, loadedWord);
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                // The edi value is recomputed from the entry esi with the same shift chain used
                // for the address, so the committed edi equals the index that produced the
                // faulting address.
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Each SHR flag method receives the flag's current value from cpu plus the
                // pre-shift value and the count 13. How much of the prior flag survives is
                // therefore decided inside the method, not here.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Parity, zero and sign are derived from the shifted result and the count, while
                // carry and overflow above use the pre-shift operand.
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
                // Flags are written before registers and eip, and all of them before
                // handleProtectedModeException, so the handler sees the complete state as of the
                // start of the faulting load.
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esp = newEsp;
                cpu.ecx = newEcx;
                // Offset 13 is where the table load begins. getPositions lists 1, 8, 10 and 13 as
                // the ends of the first four instructions, and the last of them is the start of
                // this load.
                cpu.eip += 13;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Fourth memory step: a single byte read from the entry just loaded.
            Segment lowByteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The byte address is firstEntry plus the entry esi. esi has not been incremented yet
            // at this point in the run.
            int lowByteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry)), esi);
            int lowByte;
            try {
               // lowByte is later merged into the low byte of ebx.
               lowByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(lowByteSegment, lowByteAddress);
            } catch (ProcessorException e) {
                // Fault at the first byte load. The committed state matches the previous catch,
                // except for edi: the table load completed, so edi now holds firstEntry.
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, loadedWord);
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                // edi is firstEntry itself, the dword the completed table load returned, not the
                // shifted index.
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry);
                // The flags are rebuilt exactly as in the previous catch. The only step in between
                // is a load, which feeds no flag computation.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry)), esi);
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esp = newEsp;
                cpu.ecx = newEcx;
                // Offset 20 is where the faulting byte load starts, right after the table load
                // that set edi.
                cpu.eip += 20;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Fifth memory step: the second table lookup, now indexed by the incremented esi.
            Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int incEsi;
            // incEsi is esi with one added to its SI part through reg0_nef_INC_reg0 and
            // esi_nef_STORE0_SI_esi_reg0. The shift for this lookup uses the new value. Example:
            // esi = 0x00013FFF (81919) shifts to 9, while incEsi = 0x00014000 (81920) shifts to
            // 10, so the second lookup reads the next table entry.
            int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            int secondEntry;
            try {
               // secondEntry becomes the base of the high-byte address.
               secondEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddress);
            } catch (ProcessorException e) {
                // Fault at the second table load. bl now holds lowByte, si has been incremented,
                // and edi holds incEsi shifted right by 13; all of these are committed along with
                // cx and esp.
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, loadedWord);
                // cpu.ebx is read directly, because no earlier step in this block has committed
                // ebx.
                int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, lowByte);
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Carry threads through two nested SHR steps, first for the entry esi and then for
                // incEsi, with no INC step between them. Parity, zero, sign and overflow below
                // start from the INC result instead. This mirrors x86, where INC leaves CF
                // unchanged.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // The INC flag value becomes the prior value passed to the second shift, so the
                // shift result decides what is finally committed.
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Auxiliary carry comes only from the 16-bit increment. No shift method receives
                // it, so the INC value is the one committed.
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                // esi is committed as incEsi, because the increment finished before the faulting
                // load.
                cpu.esi = incEsi;
                cpu.esp = newEsp;
                cpu.ebx = newEbx;
                cpu.ecx = newEcx;
                // Offset 30 is where this table load starts, after the increment and the second
                // copy and shift, whose ends getPositions lists as 25, 27 and 30.
                cpu.eip += 30;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Sixth memory step: the second byte read, relative to secondEntry.
            Segment highByteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The byte address is secondEntry plus incEsi, so this byte sits one position past the
            // first byte's index within its own table entry.
            int highByteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEntry)), incEsi);
            int highByte;
            try {
               // highByte is later merged into bits 8 to 15 of ebx.
               highByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(highByteSegment, highByteAddress);
            } catch (ProcessorException e) {
                // Fault at the second byte load. ebx gets only lowByte, because the merge of
                // highByte belongs to this unfinished instruction.
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, loadedWord);
                int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, lowByte);
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                // edi is secondEntry, the value returned by the completed table load.
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEntry);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEntry)), incEsi);
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = incEsi;
                cpu.esp = newEsp;
                cpu.ebx = newEbx;
                cpu.ecx = newEcx;
                // Offset 37 is the start of the faulting byte load.
                cpu.eip += 37;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Seventh memory step: the third table lookup, indexed by bits of the rebuilt ebx
            // against a second base, 1890448.
            Segment thirdSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int newEbx;
            // newEbx puts lowByte into bl and highByte into bh over the entry ebx. The whole ebx
            // is then shifted right by 13, so the entry's upper 16 bits also affect the index.
            // Example: upper half 0, bh 0x80 and bl 0x00 give ebx 0x8000 = 32768, which shifts to
            // 4.
            int thirdAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                    lowByte), highByte)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            int thirdEntry;
            try {
               // thirdEntry becomes the base address of the byte store.
               thirdEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thirdSegment, thirdAddress);
            } catch (ProcessorException e) {
                // Fault at the third table load. Besides the bh merge, a second si increment has
                // finished in instruction order, so it is rebuilt here even though the normal path
                // computes it only at the end.
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, loadedWord);
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                int incremented;
                // finalEsi applies the increment to incEsi, so the committed esi has been
                // incremented twice. incremented keeps the raw INC result so the flag methods
                // below can use it.
                int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(incEsi,
                        incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(incEsi)));
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Carry now threads through three SHR steps, for the entry esi, for incEsi and for
                // newEbx. Neither increment feeds it.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // For parity, zero, sign and overflow, the last increment's flag value is the
                // prior value handed to the newEbx shift, because that shift comes after the
                // second increment.
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = finalEsi;
                cpu.esp = newEsp;
                cpu.ebx = newEbx;
                cpu.ecx = newEcx;
                // Offset 47 is where the faulting load starts; getPositions lists 40, 42, 44 and
                // 47 for the bh load, the increment, the copy and the shift.
                cpu.eip += 47;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Eighth memory step: a byte store through the third looked-up pointer.
            Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int newEdi;
            // The store address is thirdEntry plus newEbx, and edi is set to thirdEntry at the
            // same time. Catches from here on can therefore commit edi directly.
            int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(thirdEntry)),
                    newEbx);
            int newEcx;
            // newEcx places loadedWord into the cx half of the entry ecx. The stored byte comes
            // from its cl, which is the low byte of loadedWord.
            int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
                    loadedWord));
            try {
               // This store reaches memory at once. If any later step faults, this store and the
               // push stay in memory, as both belong to completed instructions.
               ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
            } catch (ProcessorException e) {
                // Fault at the byte store. No register has changed since the previous catch except
                // edi, which is already in the local newEdi, so the rest of the state is rebuilt
                // the same way.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                int incremented;
                int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(incEsi,
                        incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(incEsi)));
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        newEdi), newEbx);
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = finalEsi;
                cpu.esp = newEsp;
                cpu.ebx = newEbx;
                cpu.ecx = newEcx;
                // Offset 54 is the start of the faulting store.
                cpu.eip += 54;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Ninth memory step: reading the byte whose bit 0 decides the jump.
            Segment flagSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // Fixed address of the tested byte. It appears as entry 81 of getMicrocodes.
            int flagAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            int flagByte;
            try {
               // Only bit 0 of flagByte is used, through the AND with 1 below.
               flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(flagSegment, flagAddress);
            } catch (ProcessorException e) {
                // Fault at the test's read. The store changes no register, so the committed state
                // is the same as in the store's catch.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                int incremented;
                int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(incEsi,
                        incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(incEsi)));
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incEsi)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        1889858);
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = finalEsi;
                cpu.esp = newEsp;
                cpu.ebx = newEbx;
                cpu.ecx = newEcx;
                // Offset 57 is where the test begins, right after the three-byte store that ends
                // there in getPositions.
                cpu.eip += 57;
                cpu.handleProtectedModeException(e);
                break;
            }

            // All memory accesses are done, so the push's esp and the second si increment, which
            // were deferred until now, are computed for the final commit.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int incremented;
            int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(incEsi,
                    incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(incEsi)));
            Segment cs = cpu.cs;
            // nextEip is the address after the whole 66-byte run. For example, a block starting at
            // eip 0x1000 gives 0x1042.
            int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 66);
            // The jump displacement is 29. When the branch is taken, the target is nextEip plus
            // 29, which is 0x105F in the example above.
            int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
            int maskedByte;
            // The zero flag comes from flagByte AND 1, so it is set exactly when bit 0 is clear.
            // For example, 0x06 AND 1 = 0 sets it and the branch is taken, while 0x07 leaves it
            // clear and execution falls through to nextEip.
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            int jumpEip;
            try {
               // The jump method takes cs and can throw, so the target is worked out before any
               // state is committed. The result depends on zero and is assigned straight to eip on
               // success.
               jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
            } catch (ProcessorException e) {
                // Fault at the jump. Every earlier instruction has finished, so the committed
                // state matches the normal path except that eip points at the jump, at offset 64.
                int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(incEsi, incremented);
                // Carry and overflow take no argument, so they do not depend on the data. Parity
                // and sign come from the masked byte. Auxiliary carry stays at the last
                // increment's value, because the test supplies none.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = faultEsi;
                cpu.esp = faultEsp;
                cpu.ebx = newEbx;
                cpu.ecx = newEcx;
                // Offset 64 is the start of the two-byte jump that closes the 66-byte run.
                cpu.eip += 64;
                cpu.handleProtectedModeException(e);
                break;
            }

            // Final flags: zero, parity and sign from the test, auxiliary carry from the last
            // increment, and carry and overflow from the argument-free test methods. No SHR result
            // survives the test.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Flags are written before registers, in the same order as in the catch blocks.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // eip takes the jump result directly instead of being advanced by an offset, because
            // nextEip already covers all 66 bytes.
            cpu.eip = jumpEip;
            cpu.edi = newEdi;
            cpu.esi = finalEsi;
            cpu.esp = newEsp;
            cpu.ebx = newEbx;
            cpu.ecx = newEcx;
            // Normal exit. The push and the byte store already reached memory during the run, so
            // this commit completes the block's effect.
            break;
        } while (true);
        return x86len;
    }

    /**
     * The run's byte length. It equals the length passed to eip_nef_EIP_UPDATE_eip_x86length and
     * the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 66;
    }

    /**
     * Instruction count. It matches the 18 distinct offsets in getPositions and the value that
     * execute returns.
     */
    public int getX86Count()
    {
        return 18;
    }

    /**
     * Builds a new 92-entry array on each call, so changing the returned array does not affect
     * later calls. Several of execute's immediates sit inline in it: 2678976 at index 4, 1890416
     * at 18 and 43, 1890448 at 68, 1889858 at 81 and 29 at 90.
     */
    public int[] getMicrocodes()
    {
        // The length 92 is shared with getPositions, and the two arrays are read index by index.
        int[] u = new int[92];

        u[0] = 203;
        u[1] = 514;
        u[2] = 14;
        u[3] = 229;
        u[4] = 2678976;
        u[5] = 9;
        u[6] = 29;
        u[7] = 0;
        u[8] = 204;
        u[9] = 206;
        u[10] = 208;
        u[11] = 26;
        u[12] = 13;
        u[13] = 96;
        u[14] = 206;
        u[15] = 210;
        u[16] = 14;
        u[17] = 229;
        u[18] = 1890416;
        u[19] = 334;
        u[20] = 169;
        u[21] = 206;
        u[22] = 0;
        u[23] = 14;
        u[24] = 314;
        u[25] = 313;
        u[26] = 22;
        u[27] = 81;
        u[28] = 0;
        u[29] = 48;
        u[30] = 54;
        u[31] = 40;
        u[32] = 56;
        u[33] = 204;
        u[34] = 206;
        u[35] = 208;
        u[36] = 26;
        u[37] = 13;
        u[38] = 96;
        u[39] = 206;
        u[40] = 210;
        u[41] = 14;
        u[42] = 229;
        u[43] = 1890416;
        u[44] = 334;
        u[45] = 169;
        u[46] = 206;
        u[47] = 0;
        u[48] = 14;
        u[49] = 314;
        u[50] = 313;
        u[51] = 22;
        u[52] = 58;
        u[53] = 0;
        u[54] = 48;
        u[55] = 54;
        u[56] = 40;
        u[57] = 56;
        u[58] = 199;
        u[59] = 206;
        u[60] = 208;
        u[61] = 26;
        u[62] = 13;
        u[63] = 96;
        u[64] = 206;
        u[65] = 210;
        u[66] = 14;
        u[67] = 229;
        u[68] = 1890448;
        u[69] = 334;
        u[70] = 169;
        u[71] = 206;
        u[72] = 0;
        u[73] = 137;
        u[74] = 14;
        u[75] = 314;
        u[76] = 310;
        u[77] = 66;
        u[78] = 0;
        u[79] = 14;
        u[80] = 229;
        u[81] = 1889858;
        u[82] = 22;
        u[83] = 26;
        u[84] = 1;
        u[85] = 57;
        u[86] = 39;
        u[87] = 0;
        u[88] = 2;
        u[89] = 8;
        u[90] = 29;
        u[91] = 45;
        return u;
    }

    /**
     * Parallel to getMicrocodes: entry i gives a byte offset within the run for microcode i. The
     * values never decrease, run from 1 to 66 and take 18 distinct values. Every eip offset used
     * by execute's catch blocks, such as 13, 30 and 54, appears among them.
     */
    public int[] getPositions ()
    {
        // Built new on each call, like the microcode array. It has the same length of 92, so both
        // arrays cover the same microcodes.
        int[] u = new int[92];
        u[0] = 1;
        u[1] = 1;
        u[2] = 8;
        u[3] = 8;
        u[4] = 8;
        u[5] = 8;
        u[6] = 8;
        u[7] = 8;
        u[8] = 10;
        u[9] = 10;
        u[10] = 13;
        u[11] = 13;
        u[12] = 13;
        u[13] = 13;
        u[14] = 13;
        u[15] = 13;
        u[16] = 20;
        u[17] = 20;
        u[18] = 20;
        u[19] = 20;
        u[20] = 20;
        u[21] = 20;
        u[22] = 20;
        u[23] = 23;
        u[24] = 23;
        u[25] = 23;
        u[26] = 23;
        u[27] = 23;
        u[28] = 23;
        u[29] = 25;
        u[30] = 25;
        u[31] = 25;
        u[32] = 25;
        u[33] = 27;
        u[34] = 27;
        u[35] = 30;
        u[36] = 30;
        u[37] = 30;
        u[38] = 30;
        u[39] = 30;
        u[40] = 30;
        u[41] = 37;
        u[42] = 37;
        u[43] = 37;
        u[44] = 37;
        u[45] = 37;
        u[46] = 37;
        u[47] = 37;
        u[48] = 40;
        u[49] = 40;
        u[50] = 40;
        u[51] = 40;
        u[52] = 40;
        u[53] = 40;
        u[54] = 42;
        u[55] = 42;
        u[56] = 42;
        u[57] = 42;
        u[58] = 44;
        u[59] = 44;
        u[60] = 47;
        u[61] = 47;
        u[62] = 47;
        u[63] = 47;
        u[64] = 47;
        u[65] = 47;
        u[66] = 54;
        u[67] = 54;
        u[68] = 54;
        u[69] = 54;
        u[70] = 54;
        u[71] = 54;
        u[72] = 54;
        u[73] = 57;
        u[74] = 57;
        u[75] = 57;
        u[76] = 57;
        u[77] = 57;
        u[78] = 57;
        u[79] = 64;
        u[80] = 64;
        u[81] = 64;
        u[82] = 64;
        u[83] = 64;
        u[84] = 64;
        u[85] = 64;
        u[86] = 64;
        u[87] = 64;
        // The last four entries carry 66, the full run length, which is also the value of
        // getX86Length.
        u[88] = 66;
        u[89] = 66;
        u[90] = 66;
        u[91] = 66;
        return u;
    }

    /**
     * Text form for inspection: the result of toString on the first line, then one "index: value"
     * line per microcode entry. That gives 93 lines for this block's 92 entries.
     */
    public String getDisplayString() {
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append(toString()).append('\n');
    	
    	// getMicrocodes returns a fresh array, so this listing shows the table as built at this
    	// call.
    	int[] m = getMicrocodes();
    	for(int i=0; i<m.length; i++)
    		sb.append(i).append(": ").append(m[i]).append('\n');
    	
    	return sb.toString();
    }
    
}
