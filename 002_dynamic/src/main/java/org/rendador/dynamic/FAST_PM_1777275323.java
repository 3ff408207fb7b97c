/*
 * Runs a fixed sequence of 16 x86 instructions covering 55 bytes against a Processor in protected
 * mode. It works on local copies of the registers and writes them back to the processor only on
 * exit. Each memory access (the hef helpers) and the closing conditional jump sit in their own try
 * block; the nef register, flag and address helpers are not wrapped. When a wrapped call throws
 * ProcessorException, its catch block recomputes the register and flag values the block has
 * produced by that point, stores them, advances eip by a fixed byte count and passes the exception
 * to handleProtectedModeException. Every exit returns 16, the count getX86Count reports, and
 * getMicrocodes and getPositions return two 88-entry tables for the same block.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Adds execute and three accessors to ProtectedModeTemplateBlock and declares no fields, so each
 * execute call depends only on the Processor it is given.
 */
public class FAST_PM_1777275323 extends ProtectedModeTemplateBlock {

    /**
     * Reads ss, esp and ebp from the processor once and reuses those locals. esp is never changed,
     * so every stack address is esp plus a constant (28, 36, 16, 36, 12, 64). Processor fields are
     * written only inside a catch block or after the last try, so a fault never leaves registers
     * holding results from instructions after the faulting one.
     */
    public int execute(Processor processor) {
        // Returned on every exit path, faulting or not; it must stay equal to getX86Count().
        int eip_count = 16;

        Segment ss;
        int esp;
        int ebp;

        // The ss local read here is reused for seg1 through seg5, so every memory access in this
        // method goes through the stack segment.
        Segment seg0 = seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        // The first store address is esp plus 28; esp is read from the processor here and reused
        // by all later address calculations.
        int addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp = processor.esp), 28);
        // reg0_nef_XOR_reg0_reg1 receives ebp as both operands; its result passes through the ebp
        // store and load helpers and becomes the value stored to esp+28. The processor's ebp field
        // itself changes only on exit.
        int reg0 = reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp = processor.ebp), reg1_nef_LOAD1_EBP_ebp(ebp))));
        // The catch commits eax and ebx from the immediates 16777216 and 65536, which the try path
        // has not computed yet, together with ebp and flags from the ebp XOR; these count as done
        // before the faulting store.
        try { memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0); } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(16777216));
            int ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp), 28);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = newEbp;
            processor.ebx = ebx;
            processor.eax = eax;
            // eip moves 12 bytes past the block start. 12 is also among the getPositions values,
            // as are the later fault steps 16, 20, 29, 44, 48 and 53.
            processor.eip += 12;
            // The exception is handed to the processor rather than rethrown, and the method still
            // reports the full count of 16.
            processor.handleProtectedModeException(e);
            return eip_count;
        }
        // Takes the segment from the ss local, not processor.ss, so a change to processor.ss
        // during this call is not seen.
        Segment seg1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Same address form as the first store with displacement 36, except the base comes from
        // addr0_nef_MEM_RESET() where the first store used the literal 0.
        int addr1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 36);
        // The value written to esp+36 is the immediate 16777216 passed through the eax store and
        // load helpers; the final eax written on exit comes from the IMULA and SHRD chain instead.
        int reg1 = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(16777216)));
        // Its catch commits the same state as the first store's and differs only in the eip step,
        // 16.
        try { memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg1); } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(16777216));
            int ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 36);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = newEbp;
            processor.ebx = ebx;
            processor.eax = eax;
            processor.eip += 16;
            processor.handleProtectedModeException(e);
            return eip_count;
        }
        Segment seg2 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Reads the dword at esp+16; stack16 becomes ecx on the normal path and in every later
        // catch block.
        int addr2 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 16);
        int stack16;
        // A fault here commits the same state as the two stores, with eip moved 20 bytes.
        try { stack16 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2); } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(16777216));
            int ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 16);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = newEbp;
            processor.ebx = ebx;
            processor.eax = eax;
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return eip_count;
        }
        Segment seg3 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // esp+36 is the address the second store wrote through the same segment, so this load
        // reads that location back.
        int addr3 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 36);
        int stack36;
        // This catch commits more than the earlier ones: ecx from stack16, and esi and all five
        // flags from reg0_nef_SAR_O32_reg0_reg1 applied to processor.esi with count 7. eax here
        // takes the 65536 immediate routed through ebx rather than 16777216.
        try { stack36 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3); } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536))));
            int ecx = ecx_nef_STORE0_ECX_reg0(stack16);
            int ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp)));
            int esi = esi_nef_STORE0_ESI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)));
            // Each SAR flag helper also receives the matching bitwise flag from the ebp XOR
            // together with the shift operands, so both steps feed the committed flag.
            boolean cflag = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(), reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_ESI_esi(processor.esi)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean pflag = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean zflag = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean sflag = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp), reg1_nef_LOAD1_EBP_ebp(ebp))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean oflag = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_BITWISE_FLAGS_O32(), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 36);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = esi;
            processor.ebp = newEbp;
            processor.ebx = ebx;
            processor.ecx = ecx;
            processor.eax = eax;
            processor.eip += 29;
            processor.handleProtectedModeException(e);
            return eip_count;
        }
        Segment seg4 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Reads the dword at esp+12; its value becomes the final esi.
        int addr4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 12);
        int stack12;
        // Fault path for the esp+12 load. eax, ebx and edx come from the IMULA and SHRD chain, ebp
        // from an address built from the shifted esi plus eax, edi from the edi XOR. esi stays the
        // SAR result because stack12 has not been read.
        try { stack12 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4); } catch (ProcessorException e) {
            int ebx;
            int imulReg0;
            int imulEax;
            int edx;
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0 = reg0_nef_LOAD0_EBX_ebx(ebx = ebx_nef_STORE0_EBX_reg0(stack36)),
                    imulEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536)))))),
                    reg1_nef_LOAD1_EDX_edx(edx = edx_nef_IMULA_O32_edx_reg0_eax(processor.edx, imulReg0, imulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            int ecx = ecx_nef_STORE0_ECX_reg0(stack16);
            // reg0_nef_LOAD0_ADDR_addr0 takes no segment and is not wrapped in a try, unlike the
            // memory reads, so ebp receives the computed address value itself.
            int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)))), eax)));
            int esi = esi_nef_STORE0_ESI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)));
            int edi;
            int newEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi = processor.edi), reg1_nef_LOAD1_EDI_edi(edi)));
            // Carry and overflow chain from the IMULA flag helpers, while parity, zero and sign
            // chain from the bitwise flags of the edi XOR; all five then pass through the SHR flag
            // helpers with the SHRD operands and count 16.
            boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(imulReg0, imulEax), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi), reg1_nef_LOAD1_EDI_edi(edi))), reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax)), reg1_nef_LOAD1_EDX_edx(edx), reg2_nef_LOAD2_IB_immediate(16)), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi), reg1_nef_LOAD1_EDI_edi(edi))), reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax)), reg1_nef_LOAD1_EDX_edx(edx), reg2_nef_LOAD2_IB_immediate(16)), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi), reg1_nef_LOAD1_EDI_edi(edi))), reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax)), reg1_nef_LOAD1_EDX_edx(edx), reg2_nef_LOAD2_IB_immediate(16)), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(imulReg0, imulEax), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 12);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = newEdi;
            processor.esi = esi;
            processor.ebp = newEbp;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eax = eax;
            processor.eip += 44;
            processor.handleProtectedModeException(e);
            return eip_count;
        }
        Segment seg5 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr5 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 64);
        int stack64;
        // The only byte-sized load in the block. Its catch commits the same state as the esp+12
        // path except esi, which now takes stack12, and eip moves 48 bytes.
        try { stack64 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5, addr5); } catch (ProcessorException e) {
            int ebx;
            int imulReg0;
            int imulEax;
            int edx;
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0 = reg0_nef_LOAD0_EBX_ebx(ebx = ebx_nef_STORE0_EBX_reg0(stack36)),
                    imulEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536)))))),
                    reg1_nef_LOAD1_EDX_edx(edx = edx_nef_IMULA_O32_edx_reg0_eax(processor.edx, imulReg0, imulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            int ecx = ecx_nef_STORE0_ECX_reg0(stack16);
            int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)))), eax)));
            int esi = esi_nef_STORE0_ESI_reg0(stack12);
            int edi;
            int newEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi = processor.edi), reg1_nef_LOAD1_EDI_edi(edi)));
            boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(imulReg0, imulEax), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi), reg1_nef_LOAD1_EDI_edi(edi))), reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax)), reg1_nef_LOAD1_EDX_edx(edx), reg2_nef_LOAD2_IB_immediate(16)), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi), reg1_nef_LOAD1_EDI_edi(edi))), reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax)), reg1_nef_LOAD1_EDX_edx(edx), reg2_nef_LOAD2_IB_immediate(16)), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi), reg1_nef_LOAD1_EDI_edi(edi))), reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax)), reg1_nef_LOAD1_EDX_edx(edx), reg2_nef_LOAD2_IB_immediate(16)), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(imulReg0, imulEax), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0, imulEax))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 64);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = newEdi;
            processor.esi = esi;
            processor.ebp = newEbp;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eax = eax;
            processor.eip += 48;
            processor.handleProtectedModeException(e);
            return eip_count;
        }
        // No memory is read after this point, so these locals feed both the final write-back and
        // the jump's catch block.
        int ebx;
        int imulReg0;
        int imulEax;
        int edx;
        // ebx becomes stack36 and is the first IMULA operand; the second is the 65536 immediate
        // routed through the ebx and eax helpers. edx comes from the old processor.edx and those
        // operands, and eax is the SHRD of the IMULA eax result with that edx by 16. Under x86
        // rules, stack36 = 5 gives the product 327680 (0x50000), edx 0, and eax 5 after the shift.
        int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(imulReg0 = reg0_nef_LOAD0_EBX_ebx(ebx = ebx_nef_STORE0_EBX_reg0(stack36)),
                imulEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536)))))),
                reg1_nef_LOAD1_EDX_edx(edx = edx_nef_IMULA_O32_edx_reg0_eax(processor.edx, imulReg0, imulEax)),
                reg2_nef_LOAD2_IB_immediate(16)));
        // ecx is the dword read from esp+16 earlier.
        int ecx = ecx_nef_STORE0_ECX_reg0(stack16);
        // The address is built from the SAR-by-7 of processor.esi plus the new eax, so ebp depends
        // on the multiply result and on the esi value from before the esp+12 load.
        int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)))), eax)));
        // esi is replaced by stack12 only after ebp's address used the shifted old esi; reordering
        // these would change ebp.
        int esi = esi_nef_STORE0_ESI_reg0(stack12);
        int edi;
        // edi is passed to the XOR helper as both operands, and the result is held for write-back.
        int newEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi = processor.edi), reg1_nef_LOAD1_EDI_edi(edi)));
        Segment cs = processor.cs;
        // eip starts from processor.eip advanced by 55, the value getX86Length returns.
        int eip = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 55);
        // 22 is the displacement handed to the JZ helper. Under x86 short-jump rules a taken
        // branch lands 22 bytes beyond the end of the block, 77 bytes past its start.
        int jumpOffset = reg0_nef_LOAD0_IB_immediate(22);
        int andResult;
        // zflag depends only on bit 0 of the byte read from esp+64: stack64 & 1 is 0 when that bit
        // is clear, so 0x06 gives 0 and 0x07 gives 1.
        boolean zflag = zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = reg0_nef_AND_reg0_reg1(stack64, reg1_nef_LOAD1_IB_immediate(1)));
        // The jump helper is given cs and can throw, so it gets its own try. Every earlier step
        // has completed by then, so the catch commits all registers and the AND flags and moves
        // eip 53 bytes.
        try { eip = eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, jumpOffset, zflag); } catch (ProcessorException e) {
            int faultEcx = ecx_nef_STORE0_ECX_reg0(stack16);
            int faultEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_ESI_esi(processor.esi), reg1_nef_LOAD1_IB_immediate(7)))), eax)));
            int faultEsi = esi_nef_STORE0_ESI_reg0(stack12);
            int faultEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi), reg1_nef_LOAD1_EDI_edi(edi)));
            boolean cflag = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean sflag = sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = faultEdi;
            processor.esi = faultEsi;
            processor.ebp = faultEbp;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.ecx = faultEcx;
            processor.eax = eax;
            processor.eip += 53;
            processor.handleProtectedModeException(e);
            return eip_count;
        }
        // Carry and overflow come from the argument-free 8-bit bitwise helpers; parity and sign
        // come from the AND result, matching the jump's catch block.
        boolean cflag = cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean sflag = sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean oflag = oflag_nef_BITWISE_FLAGS_O8();
        addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // Unlike the fault paths, which add a fixed step to eip, this assigns the value the JZ
        // helper returned.
        processor.eip = eip;
        processor.edi = newEdi;
        processor.esi = esi;
        processor.ebp = newEbp;
        processor.ebx = ebx;
        processor.edx = edx;
        processor.ecx = ecx;
        processor.eax = eax;

        return eip_count;
    }

    /**
     * Byte length of the covered instructions; must match the 55 passed to the eip update in
     * execute.
     */
    public int getX86Length() { return 55; }
    /**
     * Instruction count; must match eip_count, which every exit of execute returns.
     */
    public int getX86Count() { return 16; }

    /**
     * Builds a new 88-entry array on each call, so a caller that modifies it does not affect later
     * calls.
     */
    public int[] getMicrocodes() {
        return new int[] {255,0,200,241,271,41,257,191,255,0,155,241,5,311,3,28,161,0,152,5,311,3,36,161,0,5,311,3,16,169,205,0,204,26,7,360,207,646,199,155,5,311,3,36,169,200,0,208,223,41,206,191,199,355,152,217,300,16,374,155,210,14,313,307,79,257,0,5,311,3,12,169,207,0,5,311,3,64,22,26,1,57,39,0,2,8,22,45,};
    }

    /**
     * Also 88 entries, the same length as getMicrocodes. The values never decrease, run from 5 to
     * the block length 55, and include each eip step used by the fault paths.
     */
    public int[] getPositions() {
        return new int[] {5,5,5,7,7,7,7,7,12,12,12,16,16,16,16,16,16,16,20,20,20,20,20,20,20,24,24,24,24,24,24,24,27,27,27,27,27,27,29,29,33,33,33,33,33,33,33,35,35,35,35,35,37,37,41,41,41,41,41,41,41,44,44,44,44,44,44,48,48,48,48,48,48,48,53,53,53,53,53,53,53,53,53,53,55,55,55,55,};
    }
}
