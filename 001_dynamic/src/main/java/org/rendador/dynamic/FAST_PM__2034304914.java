/*
 * Emulates a fixed run of nine x86 operations, 35 bytes of code, as one compiled protected-mode
 * step over a Processor. The operations are a sign-extended word load into EBP, a copy of EDI into
 * EAX, a 16-bit increment of BX, a shift of the copied EBX into EDI, a table load indexed by EDI,
 * a byte store of CH, a test of bit 0 of a memory byte and a conditional short jump. execute keeps
 * every new register and flag value in locals, so the Processor is untouched until the final
 * commit or until a memory access or the jump throws ProcessorException. Each catch block writes
 * just the state the earlier operations produced, moves eip to the faulting operation and hands
 * the exception to handleProtectedModeException. The other methods describe the block: its byte
 * length, its instruction count and a microcode list with per-entry byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block for one fixed code sequence; all operands are baked in as immediates, so it is
 * only valid for the bytes it was built from.
 */
public class FAST_PM__2034304914 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the whole sequence against cpu and returns the number of x86 instructions executed or
     * attempted, which is 9 on every exit path, including each fault exit. Reads of cpu registers
     * happen before any write, so later steps see the entry values of EDI and EBX, not values
     * produced earlier in the block.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged from all six exits; it matches getX86Count.
        int count = 9;
        Segment seg;

        // DS is read once into seg and reused for all four memory accesses below, so the block
        // assumes no step changes DS.
        Segment wordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg = cpu.ds);
        // First memory operand is the absolute offset 1889962 within DS.
        int wordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889962);
        int wordValue;
        try {
            // First faulting point; if this word load throws, no register or flag has been
            // computed yet.
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSeg,wordAddr);
        } catch (ProcessorException e) {
            {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889962);
                // Nothing has run yet, so eip stays at the block's start and the whole sequence
                // will restart from its first instruction.
                cpu.eip += 0;
                // The handler is called after eip is adjusted so it sees the address of the
                // faulting instruction.
                cpu.handleProtectedModeException(e);
            }
            return count;
        }

        // Same DS segment object as the word load; the segment is just reloaded through the
        // helper.
        Segment dwordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg);
        int ebx;
        int incResult;
        int newEbx;
        // Builds the table address in one nested expression, innermost first: BX is taken from the
        // entry EBX and incremented as a 16-bit value (incResult), merged back into EBX (newEbx),
        // copied to EDI, shifted right by 13, and then used as index with scale 4 from offset
        // 1890448. Example, assuming x86 16-bit wraparound: EBX 0x0001FFFF gives BX 0x0000, newEbx
        // 0x00010000, EDI 0x00010000 >>> 13 = 8, address 1890448 + 4*8 = 1890480.
        int dwordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890448),ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx = cpu.ebx,incResult = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)))))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

        int dwordValue;
        try {
            // Second faulting point; the word load, the EAX copy, the increment and the shift have
            // all completed by now.
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSeg,dwordAddr);
        } catch (ProcessorException e) {
            {
                // EAX receives the entry EDI; cpu.edi is still unmodified here because EDI is only
                // written during commit.
                int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
                // EBP is the loaded word sign-extended from 16 to 32 bits, so 0x8001 becomes
                // 0xFFFF8001 while 0x7FFF stays 0x00007FFF.
                int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
                // Recomputes the shifted EDI (newEbx >>> 13) because that value was only kept
                // inside the address expression.
                int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Carry comes from the shift and is given the Processor's current carry as its
                // prior value, since the 16-bit increment produces no carry of its own.
                boolean CT = 
                        ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Parity, zero, sign and overflow are each built from the increment's flag for
                // that bit together with the shift's operands, so the shift helpers receive what
                // the increment left behind.
                boolean PT = 
                        ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                // Auxiliary carry comes only from the increment; no shift helper is called for it.
                boolean AT = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean ZT = 
                        ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean ST = 
                        ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean OT = 
                        ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890448),ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
                // Flags are written before the registers; both happen before the handler is
                // called, so it sees the state up to the end of the shift.
                cpu.setOverflowFlag(OT);
                cpu.setSignFlag(ST);
                cpu.setZeroFlag(ZT);
                cpu.setAuxiliaryCarryFlag(AT);
                cpu.setParityFlag(PT);
                cpu.setCarryFlag(CT);
                // EDI here is the shifted index, not a loaded value, because the table load did
                // not complete.
                cpu.edi = faultEdi;
                cpu.ebp = faultEbp;
                cpu.ebx = newEbx;
                cpu.eax = faultEax;
                // 16 is the byte offset of the table load within the block, so eip ends up on the
                // instruction that faulted; it equals the position recorded in getPositions for
                // the step before the load's microcodes.
                cpu.eip += 16;
                cpu.handleProtectedModeException(e);
            }
            // Leaves without touching eip further; the handler has taken over control flow.
            return count;
        }

        // Third memory access, again through the same DS.
        Segment storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg);
        int newEdi;
        // Store address is newEdi + newEbx, where newEdi is the dword just loaded from the table.
        // Example: newEdi 0x1000 and newEbx 0x00010000 give 0x00011000.
        int storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)),newEbx);
        // CH is bits 8 to 15 of ECX, so ECX 0x0000AB12 stores the byte 0xAB.
        int chValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx);

        try {
            // Third faulting point; every register change except the jump has been computed, but
            // the byte itself may not have been written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSeg,storeAddr,chValue);
        } catch (ProcessorException e) {
            {
                // EAX and EBP are recomputed exactly as in the previous handler, from the entry
                // EDI and the loaded word.
                int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
                int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
                // The flag values are the same shift-over-increment results as in the table-load
                // handler, because nothing between the shift and the store changes the flags.
                boolean CT = 
                        ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean PT = 
                        ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean AT = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean ZT = 
                        ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean ST = 
                        ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean OT = 
                        ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),newEdi),newEbx);
                cpu.setOverflowFlag(OT);
                cpu.setSignFlag(ST);
                cpu.setZeroFlag(ZT);
                cpu.setAuxiliaryCarryFlag(AT);
                cpu.setParityFlag(PT);
                cpu.setCarryFlag(CT);
                // Unlike the table-load handler, EDI now holds the loaded dword, since that load
                // succeeded.
                cpu.edi = newEdi;
                cpu.ebp = faultEbp;
                cpu.ebx = newEbx;
                cpu.eax = faultEax;
                // 23 is the byte offset of the byte store, so a restart resumes at the store and
                // does not repeat the table load.
                cpu.eip += 23;
                cpu.handleProtectedModeException(e);
            }
            return count;
        }

        // Fourth memory access reads one byte from the absolute offset 1889858.
        Segment byteSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg);
        int byteAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889858);

        int byteValue;
        try {
            // Fourth faulting point; the byte store before it has already gone to memory, so a
            // restart must not resume before offset 26.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSeg,byteAddr);
        } catch (ProcessorException e) {
            {
                int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
                int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
                // Flags are still the shift-over-increment values because the bit test has not run
                // yet.
                boolean CT = 
                        ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean PT = 
                        ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean AT = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean ZT = 
                        ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean ST = 
                        ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                boolean OT = 
                        ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult),
                                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889858);
                cpu.setOverflowFlag(OT);
                cpu.setSignFlag(ST);
                cpu.setZeroFlag(ZT);
                cpu.setAuxiliaryCarryFlag(AT);
                cpu.setParityFlag(PT);
                cpu.setCarryFlag(CT);
                // Register state matches the store handler; only eip differs.
                cpu.edi = newEdi;
                cpu.ebp = faultEbp;
                cpu.ebx = newEbx;
                cpu.eax = faultEax;
                // 26 is the byte offset of the byte read, which the bit test depends on.
                cpu.eip += 26;
                cpu.handleProtectedModeException(e);
            }
            return count;
        }

        // Values for the normal commit, computed the same way as in the handlers: EAX from the
        // entry EDI and EBP from the sign-extended word.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
        Segment cs = cpu.cs;
        // Fall-through address: the entry eip plus the block length 35, so it is the first byte
        // after the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,35);
        // Signed 8-bit jump displacement 29, applied relative to nextEip when the jump is taken.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int andResult;
        // ANDs the loaded byte with 1 and keeps only the flags. ZT is set when bit 0 is clear:
        // 0x06 AND 1 = 0 sets it, and 0x07 AND 1 = 1 clears it.
        boolean ZT = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byteValue,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));

        int newEip;
        try {
            // Last faulting point: the jump helper picks nextEip or the displaced target from ZT
            // and can throw, so the target is checked before any register is committed.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,nextEip,jumpOffset,ZT);
        } catch (ProcessorException e) {
            {
                int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
                int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
                // After the bit test the flags come from the 8-bit AND; the carry and overflow
                // helpers take no operands, so their values do not depend on the data.
                boolean CT = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean PT = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
                // Auxiliary carry is still taken from the earlier increment because the AND
                // helpers provide none.
                boolean AT = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean ST = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
                boolean OT = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(OT);
                cpu.setSignFlag(ST);
                cpu.setZeroFlag(ZT);
                cpu.setAuxiliaryCarryFlag(AT);
                cpu.setParityFlag(PT);
                cpu.setCarryFlag(CT);
                cpu.edi = newEdi;
                cpu.ebp = faultEbp;
                cpu.ebx = newEbx;
                cpu.eax = faultEax;
                // 33 is the byte offset of the conditional jump, so the handler sees eip at the
                // jump.
                cpu.eip += 33;
                cpu.handleProtectedModeException(e);
            }
            return count;
        }
        {
            // Normal completion: the same AND-based flags as the jump handler, followed by one
            // commit of every result.
            boolean CT = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean PT = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean AT = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
            boolean ST = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean OT = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OT);
            cpu.setSignFlag(ST);
            cpu.setZeroFlag(ZT);
            cpu.setAuxiliaryCarryFlag(AT);
            cpu.setParityFlag(PT);
            cpu.setCarryFlag(CT);
            // eip jumps straight to the computed target, either nextEip or the displaced address,
            // rather than being advanced in steps.
            cpu.eip = newEip;
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
        }
        // Reached only when all five faulting points succeed.
        return count;
    }

/**
 * Byte length of the emulated code; execute's fall-through adds the same 35 to eip.
 */
public int getX86Length()
{
    return 35;
}

/**
 * Instruction count; execute returns this same 9 on every path.
 */
public int getX86Count()
{
    return 9;
}

/**
 * Fixed microcode list of 47 entries, built fresh on each call so callers can change their copy.
 * Entries 2, 23 and 36 equal the three memory offsets that execute uses; the list is also what
 * getDisplayString prints.
 */
public int[] getMicrocodes()
{
    int[] tempArray = new int[47];
        tempArray[0] = 14;
        tempArray[1] = 229;
        tempArray[2] = 1889962;
        tempArray[3] = 9;
        tempArray[4] = 530;
        tempArray[5] = 257;
        tempArray[6] = 0;
        tempArray[7] = 208;
        tempArray[8] = 155;
        tempArray[9] = 25;
        tempArray[10] = 54;
        tempArray[11] = 15;
        tempArray[12] = 56;
        tempArray[13] = 199;
        tempArray[14] = 206;
        tempArray[15] = 208;
        tempArray[16] = 26;
        tempArray[17] = 13;
        tempArray[18] = 96;
        tempArray[19] = 206;
        tempArray[20] = 210;
        tempArray[21] = 14;
        tempArray[22] = 229;
        tempArray[23] = 1890448;
        tempArray[24] = 334;
        tempArray[25] = 169;
        tempArray[26] = 206;
        tempArray[27] = 0;
        tempArray[28] = 146;
        tempArray[29] = 14;
        tempArray[30] = 314;
        tempArray[31] = 310;
        tempArray[32] = 66;
        tempArray[33] = 0;
        tempArray[34] = 14;
        tempArray[35] = 229;
        tempArray[36] = 1889858;
        tempArray[37] = 22;
        tempArray[38] = 26;
        tempArray[39] = 1;
        tempArray[40] = 57;
        tempArray[41] = 39;
        tempArray[42] = 0;
        tempArray[43] = 2;
        tempArray[44] = 8;
        tempArray[45] = 29;
        tempArray[46] = 45;
    return tempArray;
}

/**
 * Parallel to getMicrocodes, also 47 entries: each entry gives the byte offset within the block at
 * which that microcode's instruction ends. The values never decrease, take nine distinct values
 * from 7 to 35 matching getX86Count, and end at getX86Length. The fault handlers' eip offsets of
 * 16, 23, 26 and 33 appear among these values.
 */
public int[] getPositions()
{
    int[] tempArray = new int[47];
        tempArray[0] = 7;
        tempArray[1] = 7;
        tempArray[2] = 7;
        tempArray[3] = 7;
        tempArray[4] = 7;
        tempArray[5] = 7;
        tempArray[6] = 7;
        tempArray[7] = 9;
        tempArray[8] = 9;
        tempArray[9] = 11;
        tempArray[10] = 11;
        tempArray[11] = 11;
        tempArray[12] = 11;
        tempArray[13] = 13;
        tempArray[14] = 13;
        tempArray[15] = 16;
        tempArray[16] = 16;
        tempArray[17] = 16;
        tempArray[18] = 16;
        tempArray[19] = 16;
        tempArray[20] = 16;
        tempArray[21] = 23;
        tempArray[22] = 23;
        tempArray[23] = 23;
        tempArray[24] = 23;
        tempArray[25] = 23;
        tempArray[26] = 23;
        tempArray[27] = 23;
        tempArray[28] = 26;
        tempArray[29] = 26;
        tempArray[30] = 26;
        tempArray[31] = 26;
        tempArray[32] = 26;
        tempArray[33] = 26;
        tempArray[34] = 33;
        tempArray[35] = 33;
        tempArray[36] = 33;
        tempArray[37] = 33;
        tempArray[38] = 33;
        tempArray[39] = 33;
        tempArray[40] = 33;
        tempArray[41] = 33;
        tempArray[42] = 33;
        tempArray[43] = 35;
        tempArray[44] = 35;
        tempArray[45] = 35;
        tempArray[46] = 35;
    return tempArray;
}

/**
 * Text dump: the block's toString on the first line, then one "index: value" line per microcode,
 * 48 lines in total.
 */
public String getDisplayString()
{
    StringBuilder builder = new StringBuilder();
    builder.append(toString());
    builder.append('\n');
    int[] events = getMicrocodes();
    // Calls getMicrocodes once and reuses the array, so the 47-entry list is built only once per
    // dump.
    for (int i = 0; i < events.length; i++) {
        builder.append(i); builder.append(": "); builder.append(events[i]); builder.append('\n');
    }
    return builder.toString();
}
}
