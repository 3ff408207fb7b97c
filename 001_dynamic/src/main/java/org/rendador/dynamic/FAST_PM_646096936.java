/*
 * Runs a fixed sequence of guest x86 instructions in protected mode as one Java method against a
 * Processor, and reports the shape of that sequence through the accessor methods below. execute
 * keeps the registers in locals and passes each value through ProtectedModeUCodeStaticMethods
 * helpers in order: it pushes EAX, loads a byte and a word at fixed displacements, and forms a sum
 * in BX. It then reads two table entries indexed by EBX shifted by 13, copies a byte between them
 * with 64 ORed in, and tests a flag byte to choose the next eip. Registers and flags reach cpu
 * only after every guarded step succeeds; a ProcessorException at any step instead commits the
 * register values of the earlier steps, moves eip to that step's offset and passes the exception
 * to handleProtectedModeException. The accessors return the x86 byte length, the instruction
 * count, the microcode list and a parallel list of eip offsets for that list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One block of guest code whose microcodes and eip offsets are built into constant arrays; execute
 * must stay in step with getMicrocodes and getPositions, since both describe the same steps in the
 * same order.
 */
public class FAST_PM_646096936 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count, 14, on every path, including each exception path. Nothing is
     * written to cpu registers until a path ends, so a fault part way through leaves cpu holding
     * the values of the completed steps and the eip of the faulting one, never a mix.
     */
    public int execute(Processor cpu)
    {
        // Same value that getX86Count reports; it is the return value on every path, whether the
        // block finishes or faults.
        int insnLength = 14;
        // Stack segment read once and used for the push and for each recomputation of the new ESP
        // in the handlers.
        Segment ss = cpu.ss;
        int eax = cpu.eax;
        // Value to push, taken from the EAX snapshot; EAX itself is only changed later, by the OR
        // step, so this is the value on entry.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // Snapshot of ESP before the push. cpu.esp is not updated here; each handler and the end
        // path derive the new ESP from this same snapshot.
        int esp = cpu.esp;
        try
        {
            // First guarded step: the memory write of the pushed value. If it faults, no register
            // has been changed yet.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
        }
        catch (ProcessorException pe)
        {
            // Adding zero leaves eip at the block start, so the fault is reported against the
            // first instruction and nothing else is committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        Segment ds = cpu.ds;
        // Data segment used for this load; ds is read once from cpu and reused by every later load
        // and store in the block.
        Segment byteSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Builds the effective address from a reset base of 0 and the fixed displacement 2667492,
        // with no register part.
        int byteAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        int loadedByte;
        try
        {
            // Second guarded step, a byte load. The push has already written memory, so a fault
            // here must still commit the ESP change.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSeg, byteAddr);
        }
        catch (ProcessorException pe)
        {
            // Recomputes the post-push ESP from the original snapshot, because the write succeeded
            // and the stack pointer must match the memory it wrote.
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
            cpu.esp = catchEsp;
            // Moves eip one byte past the block start, so the exception is raised at the
            // instruction after the push; 1 is also the first entry of getPositions.
            cpu.eip++;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        Segment wordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Word address from the fixed displacement 2678968 on a reset base, in the same way as the
        // byte address.
        int wordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
        int loadedWord;
        try
        {
            // Third guarded step. loadedByte is known here, so a fault must reflect the BX update
            // that precedes this load.
            loadedWord = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(wordSeg, wordAddr);
        }
        catch (ProcessorException pe)
        {
            // Rebuilds EBX as it stands after the byte load: the byte is sign-extended to 16 bits
            // and placed in BX of the current EBX. For example, byte 0xF0 becomes 0xFFF0 if the
            // helper sign-extends in the usual way.
            int catchEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(loadedByte));
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
            cpu.esp = catchEsp;
            cpu.ebx = catchEbx;
            // Offset 9 is the start of the faulting word-load instruction; both ESP and EBX
            // changes from earlier steps are committed with it.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        Segment tableSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Base displacement of the first table; the index is added on the next address step.
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416);
        // Same sign-extend-and-store into BX as in the word-load handler, now used on the success
        // path to seed the add.
        int extendedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(loadedByte));
        int bx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(extendedEbx);
        // Adds the loaded word to the 16-bit BX value. The sum is not masked here and is passed as
        // is to the ADD_O16 flag helpers. With BX 0xFFF0 and word 0x0020 it is 0x10010.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx, loadedWord);
        // Writes the sum back into BX of extendedEbx; if the helper keeps only the low 16 bits,
        // 0x10010 yields BX 0x0010 with the upper EBX bits unchanged. This ebx is the value every
        // later step and handler uses.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(extendedEbx, sum);
        // Index into the first table: EBX is copied to EDI, shifted by the immediate 13 through
        // the SHR helper, and combined with tableBase by the helper named for 4*EDI addressing.
        // With a plain logical shift, EBX 0x6000 gives an index of 3.
        int tableAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableBase, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int tableEntry;
        try
        {
            // Fourth guarded step, a dword load of the table entry. By now EDI and the flags have
            // new values, which the handler must rebuild.
            tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSeg, tableAddr);
        }
        catch (ProcessorException pe)
        {
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int catchEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry is formed by passing the ADD flag result for sum into the SHR flag helper
            // along with the shifted operand and the count 13; parity, zero, sign and overflow
            // below follow the same ADD-then-SHR chain.
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry is taken only from the ADD helper over sum, loadedWord and bx; the
            // shift does not feed it here or on any later path.
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are written before the registers and before handleProtectedModeException, so
            // the handler sees the full state of the completed steps.
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = catchEdi;
            cpu.esp = catchEsp;
            cpu.ebx = ebx;
            // Offset 21 is where the faulting table-load instruction begins.
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        Segment entrySeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address of the entry byte: EDI is set to the loaded table entry and EBX is added to it,
        // so the byte lies EBX bytes past the pointer read from the table.
        int entryAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebx);
        int entryByte;
        try
        {
            // Fifth guarded step. EDI now holds tableEntry rather than the shifted index, which
            // the handler reflects.
            entryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(entrySeg, entryAddr);
        }
        catch (ProcessorException pe)
        {
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // EDI is committed as the table entry itself, since the instruction that set it
            // completed before the faulting load.
            int catchEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebx);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = catchEdi;
            cpu.esp = catchEsp;
            cpu.ebx = ebx;
            // Offset 28 is the start of the faulting entry-byte load.
            cpu.eip += 28;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        Segment table2Seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second table, displacement 1890448, indexed by the same shifted-EBX value as the first
        // table, so both lookups use one index.
        int table2Addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int table2Entry;
        try
        {
            // Sixth guarded step, the second table load. The byte read earlier has already been
            // put in AL and modified, so EAX must be committed too.
            table2Entry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(table2Seg, table2Addr);
        }
        catch (ProcessorException pe)
        {
            // Places entryByte in AL of the original EAX snapshot; only the low byte changes.
            int catchAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, entryByte);
            // ORs the immediate 64 into AL. If the helper does a plain bitwise OR, AL 0x12 becomes
            // 0x52 and AL 0x52 stays 0x52.
            int catchEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(catchAl, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(catchAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // EDI is committed as the shifted index again, because the second table load rewrites
            // EDI with the same shifted value before it faults.
            int catchEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // From here on, carry and overflow chain the BITWISE_FLAGS_O8 result, which takes no
            // operand, into the SHR flag helper instead of the ADD result.
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero and sign chain the flags of the OR result into the SHR flag helper,
            // using the same shifted operand and count 13 as before.
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(catchAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(catchAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(catchAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = catchEdi;
            cpu.esp = catchEsp;
            cpu.ebx = ebx;
            cpu.eax = catchEax;
            // Offset 38 begins the faulting instruction; EAX joins the registers committed from
            // this handler onward.
            cpu.eip += 38;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        Segment storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // EDI is assigned inside the address expression so the same value serves the store
        // address, the two later handlers and the end path.
        int storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(table2Entry)), ebx);
        int alByte = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, entryByte);
        // newEax is the EAX value committed by every later handler and by the end path.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alByte, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alByte), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
        // Only the low byte of newEax is stored, which is the OR result placed in AL on the
        // previous line.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax);
        try
        {
            // Seventh guarded step, a byte store at table2Entry plus EBX. If it faults, the memory
            // at that address has not been written by this call.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSeg, storeAddr, storeValue);
        }
        catch (ProcessorException pe)
        {
            // Flags here match the handler for the second table load, since no flag-setting step
            // runs between them.
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alByte), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alByte), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alByte), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), ebx);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = edi;
            cpu.esp = catchEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // Offset 45 is the start of the faulting store instruction.
            cpu.eip += 45;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        Segment flagSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fixed displacement 1889858 with no register part; the byte read here decides the branch.
        int flagAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int flagByte;
        try
        {
            // Eighth guarded step. The store has already completed, so its register effects are
            // committed if this load faults.
            flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(flagSeg, flagAddr);
        }
        catch (ProcessorException pe)
        {
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alByte), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alByte), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alByte), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = edi;
            cpu.esp = catchEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // Offset 48 is where the faulting flag-byte load begins; registers and flags are the
            // same as in the store handler.
            cpu.eip += 48;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        // New ESP derived from the original snapshot, committed only at the end, after every
        // guarded step has passed.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        Segment cs = cpu.cs;
        // Address just past the block, found by adding the block length 57 to the current eip; it
        // is the fall-through address of the conditional jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 57);
        // The immediate 29 is given to the jump helper as its displacement from nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        // Masks the flag byte with 1; with a plain bitwise AND, 0x07 gives 1 and 0x06 gives 0.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        // Zero flag from the masked byte; it is both the jump condition and the ZF written to cpu
        // at the end.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int targetEip;
        try
        {
            // Ninth guarded step. The jump helper takes cs, so it can raise a ProcessorException,
            // handled like the memory faults above.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException pe)
        {
            // At this point the AND has replaced the shift-chained flags: carry and overflow come
            // from BITWISE_FLAGS_O8 alone, while parity and sign come from andResult.
            int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            // Uses the same zeroFlag that was passed to the jump helper, so the committed ZF
            // matches the condition tested.
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = edi;
            cpu.esp = catchEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // Offset 55 is the start of the faulting jump instruction, the last value before 57 in
            // getPositions.
            cpu.eip += 55;
            cpu.handleProtectedModeException(pe);
            return insnLength;
        }
        // End-path flags are the same as in the jump handler; they are final because no step after
        // the AND changes them.
        boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, loadedWord, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
        boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags go to cpu first, then eip and the registers; the order is the same as in the
        // handlers.
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(aFlag);
        cpu.setParityFlag(pFlag);
        cpu.setCarryFlag(cFlag);
        // eip becomes either the jump target or nextEip, as chosen by the jump helper; it is the
        // only path that does not add a fixed offset to eip.
        cpu.eip = targetEip;
        cpu.edi = edi;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.eax = newEax;
        // Returns the same instruction count as every exception path, so the caller receives 14
        // whether or not a fault occurred.
        return insnLength;
    }

    /**
     * Byte length of the guest code in this block; the same 57 is used to find the fall-through
     * eip in execute.
     */
    public int getX86Length()
    {
        return 57;
    }

    /**
     * Number of guest instructions in the block, equal to the insnLength that execute returns.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Builds a new array on each call, so callers may change the result without affecting later
     * calls. It has 79 entries, one for each entry of getPositions, and execute must keep the same
     * sequence of steps.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            152, 514, 14, 229, 2667492, 22, 111, 15, 0, 25, 14, 229, 2678968, 52, 20,
            15, 35, 0, 199, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169,
            206, 0, 14, 314, 310, 22, 24, 0, 34, 26, 64, 84, 24, 39, 199, 206, 208, 26,
            13, 96, 206, 210, 14, 229, 1890448, 334, 169, 206, 0, 34, 14, 314, 310, 66,
            0, 14, 229, 1889858, 22, 26, 1, 57, 39, 0, 2, 8, 29, 45
        };
    }

    /**
     * Eip offset for each microcode, at the same index as in getMicrocodes; both arrays have 79
     * entries. Values never decrease, go from 1 to 57, and the eip moves used by the handlers (1,
     * 9, 21, 28, 38, 45, 48, 55) all appear here.
     */
    public int[] getPositions()
    {
        return new int[] {
            1, 1, 9, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 16, 16, 16, 18, 18, 21,
            21, 21, 21, 21, 21, 28, 28, 28, 28, 28, 28, 28, 31, 31, 31, 31, 31, 31, 33,
            33, 33, 33, 33, 33, 35, 35, 38, 38, 38, 38, 38, 38, 45, 45, 45, 45, 45, 45,
            45, 48, 48, 48, 48, 48, 48, 55, 55, 55, 55, 55, 55, 55, 55, 55, 57, 57, 57,
            57
        };
    }

    /**
     * Debug text: the block's toString on the first line, then one line per microcode in the form
     * index, colon, value, such as "0: 152".
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] micros = getMicrocodes();
        // Iterates over a fresh array from getMicrocodes, so the listing always matches what that
        // method returns.
        for (int i = 0; i < micros.length; i++) {
            buf.append(i).append(": ").append(micros[i]).append('\n');
        }
        return buf.toString();
    }
}
